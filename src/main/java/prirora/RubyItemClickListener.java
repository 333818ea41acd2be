/*
 * Handles a tap on one offer row and chooses what to do from the item's status. Status "0" records
 * the package in shared preferences and starts a RubyTimer, and for app offers it also posts
 * message 2 to the activity's handler. Status "1" opens the installed app. Status "2" sends a
 * signed HTTP request built from parameter names, stored IDs and the package name. The row is read
 * from the hosting activity's adapter list, not from the adapter held here, so both must refer to
 * the same data.
 */
package prirora;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import app.constants.ConstantResolver;

import app.constants.AppConstants;
import app.constants.PrefKeys;

import java.util.ArrayList;

import model.EarnItem;

import app.report.HttpTask;

import text.TextCipher;

import app.gartetec.ui.RubyTimer;

import text.StringUtils;

import app.util.AppUtils;

import vn.galsario.gartetec.PriroRa;

public final class RubyItemClickListener implements View.OnClickListener {
    public final RubyItemAdapter adapter;
    /**
     * Position fixed when the row was bound; it indexes the activity adapter's list at click time.
     */
    public final int position;

    public RubyItemClickListener(RubyItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RubyItemAdapter rubyItemAdapter = this.adapter;
        OfferListScreen screen = rubyItemAdapter.activity;
        if (screen == null) {
            return;
        }
        // The cast requires the attached screen to be a PriroRa; any other OfferListScreen would
        // throw ClassCastException here.
        PriroRa priroRaActivity = (PriroRa) screen;
        ArrayList items = priroRaActivity.adapter.items;
        int position = this.position;
        EarnItem earnItem = (EarnItem) items.get(position);
        String actionType = earnItem.status;
        String packageName = earnItem.packageName;
        if (actionType.equals("0")) {
            Context context = priroRaActivity.appContext;
            String prefsName = PrefKeys.PREFS_NAME;
            // The stored value grows by ";" plus the package name on each tap, with no duplicate
            // check. For example, "" becomes ";a.b", and a second tap on the same item gives
            // ";a.b;a.b".
            String clicked = context.getSharedPreferences(prefsName, 0).getString("package_click", "");
            StringBuilder sb = new StringBuilder();
            sb.append(clicked);
            sb.append(";");
            sb.append(earnItem.packageName);
            String updated = sb.toString();
            SharedPreferences.Editor editor = priroRaActivity.appContext.getSharedPreferences(prefsName, 0).edit();
            editor.putString("package_click", updated);
            // commit writes synchronously, so the updated list is saved before the timer starts.
            editor.commit();
            if (earnItem.isWeb) {
                // Append the hashed URL to the stored list unless it is already there
                String urlMd5 = AppUtils.md5(earnItem.installUrl);
                String clickedUrls = AppUtils.getStringPref(priroRaActivity.appContext, "earn_ruby_clicked_web_url");
                // A null stored value skips the update entirely. The search includes the trailing
                // ";", so one hash that is a prefix of another is not mistaken for it.
                if (clickedUrls != null && clickedUrls.indexOf(urlMd5 + ";") < 0) {
                    AppUtils.setStringPref(priroRaActivity.appContext, "earn_ruby_clicked_web_url", TextCipher.appendDelimited(clickedUrls, urlMd5, ";"));
                }
                new RubyTimer(priroRaActivity, true, earnItem.installUrl).start();
                // Web offers return here, so the handler message below is sent only for app
                // offers.
                return;
            } else {
                String installUrl = earnItem.installUrl;
                // An app offer with a non-empty install URL is opened by URL, like a web offer;
                // otherwise the timer gets false and the package name.
                if (installUrl != null && installUrl.length() > 0) {
                    new RubyTimer(priroRaActivity, true, installUrl).start();
                } else {
                    new RubyTimer(priroRaActivity, false, earnItem.packageName).start();
                }
            }
            Message message = new Message();
            message.what = 2;
            priroRaActivity.handler.sendMessage(message);
            return;
        }
        if (actionType.equals("1")) {
            // No launch intent for a package that is gone or has no launcher entry.
            Intent launchIntent = priroRaActivity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                priroRaActivity.startActivity(launchIntent);
            }
            return;
        }
        // Each parameter is written as name, separator(), value, and keyValueSeparator() goes
        // between pairs, in this order: user, device, app, time, signature, package, version.
        if (actionType.equals("2")) {
            String timestamp = AppUtils.nextTimestamp(priroRaActivity.appContext);
            priroRaActivity.keyHelper.getClass();
            // The signature hashes prefix() + timestamp + suffix(), so the same timestamp must
            // also be sent as the time parameter for the two to match.
            String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());
            String userIdParam = ConstantResolver.paramV();
            String sep = ConstantResolver.separator();
            String userId = AppUtils.getStoredValue(priroRaActivity.appContext);
            String equals = ConstantResolver.keyValueSeparator();
            String deviceIdParam = ConstantResolver.paramD();
            String sep1 = ConstantResolver.separator();
            String deviceId = AppUtils.loadStoredData(priroRaActivity.appContext);
            String equals1 = ConstantResolver.keyValueSeparator();
            String appIdParam = ConstantResolver.paramS();
            String sep2 = ConstantResolver.separator();
            String appId = ConstantResolver.prefix();
            String equals2 = ConstantResolver.keyValueSeparator();
            String timeParam = ConstantResolver.paramU();
            String sep3 = ConstantResolver.separator();
            String equals3 = ConstantResolver.keyValueSeparator();
            String signParam = ConstantResolver.paramQ();
            String sep4 = ConstantResolver.separator();
            String equals4 = ConstantResolver.keyValueSeparator();
            String packageParam = new String(ConstantResolver.decodeBytes(AppConstants.SECRET_BYTES));
            String sep5 = ConstantResolver.separator();
            String equals5 = ConstantResolver.keyValueSeparator();
            String versionParam = ConstantResolver.paramT();
            String sep6 = ConstantResolver.separator();
            String gameVersion = AppUtils.getGameVersion(priroRaActivity.appContext);
            // The endpoint is the two decoded parts joined, then passed through forceHttpIfLegacy
            // before use.
            String endPointUrl = AppUtils.forceHttpIfLegacy(ConstantResolver.decode(AppConstants.HASH_KEY_PART_A).concat(ConstantResolver.decode(AppConstants.HASH_KEY_PART_B)));
            HttpTask task = new HttpTask(priroRaActivity, endPointUrl, 2, userIdParam + sep + userId + equals + deviceIdParam + sep1 + deviceId + equals1 + appIdParam + sep2 + appId + equals2 + timeParam + sep3 + timestamp + equals3 + signParam + sep4 + signature + equals4 + packageParam + sep5 + packageName + equals5 + versionParam + sep6 + gameVersion);
            // Package name and position travel with the task as extras, so the response handling
            // can tell which row it belongs to; position 4 becomes "4".
            task.extras = new String[]{packageName, StringUtils.concat(position, "")};
            task.execute(new String[0]);
        }
    }
}
