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
    public final int position;

    public RubyItemClickListener(RubyItemAdapter rubyItemAdapter, int i) {
        this.adapter = rubyItemAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RubyItemAdapter rubyItemAdapter = this.adapter;
        OfferListScreen screen = rubyItemAdapter.activity;
        if (screen == null) {
            return;
        }
        PriroRa priroRaActivity = (PriroRa) screen;
        ArrayList arrayList = priroRaActivity.adapter.items;
        int i = this.position;
        EarnItem earnItem = (EarnItem) arrayList.get(i);
        String actionType = earnItem.status;
        String packageName = earnItem.packageName;
        if (actionType.equals("0")) {
            Context context = priroRaActivity.appContext;
            String shared_prefs_name = PrefKeys.PREFS_NAME;
            String string = context.getSharedPreferences(shared_prefs_name, 0).getString("package_click", "");
            String str2 = earnItem.packageName;
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append(";");
            sb.append(str2);
            String string2 = sb.toString();
            SharedPreferences.Editor editorEdit = priroRaActivity.appContext.getSharedPreferences(shared_prefs_name, 0).edit();
            editorEdit.putString("package_click", string2);
            editorEdit.commit();
            if (earnItem.isWeb) {
                // Append the hashed URL to the stored list unless it is already there
                String strMd5 = AppUtils.md5(earnItem.installUrl);
                String stringPref = AppUtils.getStringPref(priroRaActivity.appContext, "earn_ruby_clicked_web_url");
                if (stringPref != null && stringPref.indexOf(strMd5 + ";") < 0) {
                    AppUtils.setStringPref(priroRaActivity.appContext, "earn_ruby_clicked_web_url", TextCipher.appendDelimited(stringPref, strMd5, ";"));
                }
                String str3 = earnItem.installUrl;
                new RubyTimer(priroRaActivity, true, str3).start();
                return;
            } else {
                String str4 = earnItem.installUrl;
                if (str4 != null && str4.length() > 0) {
                    String str5 = earnItem.installUrl;
                    new RubyTimer(priroRaActivity, true, str5).start();
                } else {
                    String str6 = earnItem.packageName;
                    new RubyTimer(priroRaActivity, false, str6).start();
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
        if (actionType.equals("2")) {
            String timestamp = AppUtils.nextTimestamp(priroRaActivity.appContext);
            priroRaActivity.keyHelper.getClass();
            String strMd5Upper = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());
            String serverUrlBaseHost = ConstantResolver.paramV();
            String sep = ConstantResolver.separator();
            String rubyUripath = AppUtils.getStoredValue(priroRaActivity.appContext);
            String equals = ConstantResolver.keyValueSeparator();
            String reqPath1 = ConstantResolver.paramD();
            String sep1 = ConstantResolver.separator();
            String reqPath2 = AppUtils.loadStoredData(priroRaActivity.appContext);
            String equals1 = ConstantResolver.keyValueSeparator();
            String actionApp = ConstantResolver.paramS();
            String sep2 = ConstantResolver.separator();
            String actionAppVal = ConstantResolver.prefix();
            String equals2 = ConstantResolver.keyValueSeparator();
            String method = ConstantResolver.paramU();
            String sep3 = ConstantResolver.separator();
            String equals3 = ConstantResolver.keyValueSeparator();
            String formatVal = ConstantResolver.paramQ();
            String sep4 = ConstantResolver.separator();
            String signatureVal = strMd5Upper;
            String equals4 = ConstantResolver.keyValueSeparator();
            String secret = new String(ConstantResolver.decodeBytes(AppConstants.SECRET_BYTES));
            String sep5 = ConstantResolver.separator();
            String equals5 = ConstantResolver.keyValueSeparator();
            String packageVal = packageName;
            String packageKey = ConstantResolver.paramT();
            String sep6 = ConstantResolver.separator();
            String gameVersionVal = AppUtils.getGameVersion(priroRaActivity.appContext);
            String endPointUrl = AppUtils.forceHttpIfLegacy(ConstantResolver.decode(AppConstants.HASH_KEY_PART_A).concat(ConstantResolver.decode(AppConstants.HASH_KEY_PART_B)));
            HttpTask httpTask2 = new HttpTask(priroRaActivity, endPointUrl, 2, serverUrlBaseHost + sep + rubyUripath + equals + reqPath1 + sep1 + reqPath2 + equals1 + actionApp + sep2 + actionAppVal + equals2 + method + sep3 + timestamp + equals3 + formatVal + sep4 + signatureVal + equals4 + secret + sep5 + packageVal + equals5 + packageKey + sep6 + gameVersionVal);
            httpTask2.extras = new String[]{packageVal, StringUtils.concat(i, "")};
            httpTask2.execute(new String[0]);
        }
    }
}
