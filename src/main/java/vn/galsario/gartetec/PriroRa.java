/*
 * Lists install offers fetched from a server and reports which offered apps are installed.
 * onCreate reads the ruby count from the intent, loads two asset typefaces, wires the action
 * button and calls fetchInstallList. That method clears the per-fetch state and sends a signed
 * request tagged action 1. onResponse turns an action-1 reply into EarnItem rows, taking each
 * row's status from PackageManager and the package_click preference. It then posts RubyTask work
 * and passes installed-but-unclicked packages to reportInstalled as action 3. An action-2 reply
 * applies a reward to one row, found by its position.
 */
package vn.galsario.gartetec;

import app.constants.ConstantResolver;

import app.gartetec.ui.BaseActivity;
import app.gartetec.ui.MessageHandler;
import app.gartetec.ui.RewardTask;
import app.gartetec.ui.RubyTask;

import prirora.RubyItemAdapter;
import prirora.OfferListScreen;

import app.report.HttpTask;
import app.report.ResponseCallback;

import app.util.AnalyticsUtils;
import app.util.AppUtils;

import app.constants.AppConstants;
import app.constants.PrefKeys;

import model.EarnItem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Earn Ruby" screen — lists install offers and reports installed packages
 * back to the server.
 */
public class PriroRa extends BaseActivity implements View.OnClickListener, ResponseCallback, OfferListScreen {

    /**
     * Keys read from the response JSON: listKey names the offer array, which is stored as a
     * string, and the others are looked up on each entry of that array.
     */
    public final String listKey        = new String(new byte[]{105, 110, 115, 116, 97, 108, 108, 97, 116, 105, 111, 110});
    public final String nameKey        = new String(new byte[]{110, 97, 109, 101});
    public final String installUrlKey  = new String(new byte[]{105, 110, 115, 116, 97, 108, 108, 95, 117, 114, 108});
    public final String iconUrlKey     = new String(new byte[]{105, 99, 111, 110, 95, 117, 114, 108});
    public final String rewardKey      = new String(new byte[]{97, 100, 100, 105, 116, 105, 111, 110, 95, 114, 117, 98, 121});
    public final String webFlagKey     = new String(new byte[]{105, 115, 95, 119, 101, 98});

    // ── ListView + adapter ────────────────────────────────────
    public ListView      listView;
    /**
     * Set in onCreate and read by fetchInstallList and onResponse, so no request may start before
     * onCreate has run.
     */
    public Context       appContext;
    /**
     * Filled by action-1 responses and cleared at the start of every fetch.
     */
    public final ArrayList<EarnItem> items = new ArrayList<>();

    // ── Buttons ───────────────────────────────────────────────
    public ImageView  actionButton;

    public Typeface   primaryTypeface;
    public Typeface   secondaryTypeface;

    /**
     * May still be null on the first fetch, hence the null check in fetchInstallList. Action 2
     * indexes its items list by the position sent back in payload.
     */
    public RubyItemAdapter adapter;

    // ── State ─────────────────────────────────────────────────
    public boolean loading = false;

    /** Installed packages not yet clicked, each followed by ';'. */
    public String newlyInstalled = "";
    /**
     * Comes from the launching intent's user_ruby extra and is passed back to MainMenu on back
     * press.
     */
    public int    ruby = 0;

    /**
     * Gets a message with what=3 after an action-2 reward has updated an item.
     */
    public final MessageHandler  handler    = new MessageHandler(this, 0);

    /**
     * Created along with the activity. The request builders below call static ConstantResolver
     * methods for field names, separators and URL parts.
     */
    public final ConstantResolver keyHelper = new ConstantResolver(12);

    // ────────────────────────────────────────────────────────────
    // Lifecycle
    // ────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.earn_ruby);
        // Must be assigned before fetchInstallList at the end of this method, because that method
        // reads it.
        appContext = getApplicationContext();

        // Records this screen under a fixed label through AnalyticsUtils.
        AnalyticsUtils.trackContentSelection(this, "Bắt Chữ - PriroRa");

        Bundle extras = getIntent().getExtras();
        // With no extras, ruby keeps its initial 0. If extras exist but lack user_ruby,
        // Bundle.getInt also returns 0.
        if (extras != null) {
            ruby = extras.getInt("user_ruby");
        }

        // Asset paths for the two typefaces loaded just below.
        String primaryFontPath = new String(new byte[]{102, 111, 110, 116, 47, 109, 121, 114, 105, 97, 100, 112, 114, 111, 45, 98, 111, 108, 100, 99, 111, 110, 100, 46, 111, 116, 102});
        String secondaryFontPath = new String(new byte[]{102, 111, 110, 116, 47, 109, 121, 114, 105, 97, 100, 112, 114, 111, 45, 99, 111, 110, 100, 46, 111, 116, 102});
        primaryTypeface    = Typeface.createFromAsset(getAssets(), primaryFontPath);
        secondaryTypeface  = Typeface.createFromAsset(getAssets(), secondaryFontPath);

        actionButton    = findViewById(R.id.act);
        listView        = findViewById(R.id.glv);

        // Only the action button gets this listener, and onClick ignores every other view id.
        actionButton.setOnClickListener(this);

        // Starts the first load. The reply arrives later in onResponse with action 1.
        fetchInstallList();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // ────────────────────────────────────────────────────────────
    // Fetch + send
    // ────────────────────────────────────────────────────────────

    public final void fetchInstallList() {
        // Resetting before the request stops rows and pending package names from an earlier
        // response carrying over. The adapter, if one exists, is told about the change.
        items.clear();
        newlyInstalled = "";
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        String requestName   = new String(new byte[]{117, 115, 101, 114, 95, 105, 110, 102, 111});
        // The timestamp is sent as its own field and is also mixed into the signature.
        String timestamp     = AppUtils.nextTimestamp(appContext);

        keyHelper.getClass();
        // The hash input is prefix(), then the timestamp, then suffix(). Prefix and timestamp are
        // also sent as fields below, but suffix() is only hashed.
        String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());

        StringBuilder sb = new StringBuilder();
        // The first field has no leading separator; every later field starts with keyValueSeparator().
        sb.append(ConstantResolver.paramP()).append(ConstantResolver.separator()).append(requestName);
        // The body fields in order are: request name, stored value, stored data, prefix,
        // timestamp, signature and game version. Each is written as name, separator(), value.
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramV()).append(ConstantResolver.separator()).append(AppUtils.getStoredValue(appContext));
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramD()).append(ConstantResolver.separator()).append(AppUtils.loadStoredData(appContext));
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramS()).append(ConstantResolver.separator()).append(ConstantResolver.prefix());
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramU()).append(ConstantResolver.separator()).append(timestamp);
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramQ()).append(ConstantResolver.separator()).append(signature);
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramT()).append(ConstantResolver.separator()).append(AppUtils.getGameVersion(appContext));

        // The endpoint is decoded hashPartA joined with decoded hashPartB, then passed through
        // AppUtils.forceHttpIfLegacy.
        String urlStr = AppUtils.forceHttpIfLegacy(
                ConstantResolver.decode(AppConstants.hashPartA).concat(ConstantResolver.decode(AppConstants.hashPartB)));

        // Action code 1 is what onResponse checks to treat the reply as the offer list.
        HttpTask task = new HttpTask(this, urlStr, 1, sb.toString());
        task.execute(new String[]{});
    }

    /**
     * Handles the server response: action 1 carries the offer list,
     * action 2 the result of a single offer.
     */
    @Override
    public void onResponse(boolean status, int action, byte[] rawBytes, String[] payload) {
        // Action 1: on failure, RubyTask mode 2 runs on the UI thread and nothing is parsed.
        if (action == 1) {
            if (!status) {
                runOnUiThread(new RubyTask(this, 2));
                return;
            }
            try {
                // new String(byte[]) decodes with the platform default charset.
                String json = new String(rawBytes);
                JSONObject root  = new JSONObject(json);
                // getString throws JSONException when a key is absent, and the catch below only
                // logs it. If one entry lacks a key, the rows added before it stay in items, but
                // no RubyTask and no report run.
                String included  = root.getString(listKey);
                // The offer list arrives as a JSON string and is parsed a second time. An empty
                // string or empty array adds nothing and skips the UI update.
                if (included != null && included.length() > 0) {
                    JSONArray arr = new JSONArray(included);
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            String title     = obj.getString(nameKey);
                            // The package field name comes from ConstantResolver.decodeBytes on
                            // AppConstants.packageField.
                            String pkg       = obj.getString(new String(ConstantResolver.decodeBytes(AppConstants.packageField)));
                            String installUrl = obj.getString(installUrlKey);
                            String iconUrl  = obj.getString(iconUrlKey);
                            String rewardField = obj.getString(rewardKey);
                            String isWebStr = obj.getString(webFlagKey);

                            EarnItem row = new EarnItem();
                            row.name       = title;
                            row.packageName = pkg;
                            row.installUrl = installUrl;
                            row.iconUrl    = iconUrl;
                            row.reward     = rewardField;
                            row.isWeb      = false;

                            // isWeb becomes true only when the flag parses as the integer 1. "0",
                            // "true" or any non-numeric text leaves it false.
                            try {
                                row.isWeb = Integer.parseInt(isWebStr) == 1;
                            } catch (Exception ex) {
                                // leave row.isWeb = false (default)
                            }

                            // Status: "0" not installed, "1" installed and not yet
                            // in package_click, "2" installed and already in package_click.
                            int installedFlag = 0;
                            try {
                                // getPackageInfo returns only for a package installed on this
                                // device; otherwise it throws NameNotFoundException.
                                getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                                installedFlag = 1;
                            } catch (PackageManager.NameNotFoundException e) {
                                installedFlag = 0;
                            }

                            // package_click holds a ';'-joined list and is read again for each
                            // entry. An empty value splits to one empty string, which matches only
                            // an empty pkg.
                            String[] clicked = appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0)
                                    .getString("package_click", "").split(";");
                            boolean clickedFlag = false;
                            for (int j = 0; j < clicked.length; j++) {
                                if (pkg.equals(clicked[j])) {
                                    clickedFlag = true;
                                    break;
                                }
                            }

                            // For example, an installed package missing from package_click gets
                            // "1" and is appended as "pkg;" to newlyInstalled. An installed and
                            // listed package gets "2". A package that is not installed gets "0"
                            // whatever the click list says.
                            if (installedFlag == 0) {
                                row.status = "0";
                            } else if (installedFlag == 1 && !clickedFlag) {
                                row.status = "1";
                                newlyInstalled = newlyInstalled + pkg + ";";
                            } else if (installedFlag == 1 && clickedFlag) {
                                row.status = "2";
                            }

                            items.add(row);
                        }

                        // RubyTask mode 1 is posted to the UI thread and mode 0 runs on a new
                        // thread. Both start only after every row has been added.
                        runOnUiThread(new RubyTask(this, 1));

                        new Thread(new RubyTask(this, 0)).start();

                        // Send the collected package names.
                        if (!newlyInstalled.equals("")) {
                            // The action-3 report runs only when at least one row got status "1".
                            reportInstalled(newlyInstalled);
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse errors are only logged, and items keeps whatever rows were added before
                // the error.
                e.printStackTrace();
            }
        }

        // Action 2 is a separate check after the action-1 block, not an else branch.
        if (action == 2) {
            try {
                String json = new String(rawBytes);
                JSONObject root = new JSONObject(json);
                keyHelper.getClass();
                // The status field name comes from decodeBytes on AppConstants.statusField. Only a
                // value equal to OK after trim and upper-casing continues, so " ok " passes and
                // anything else returns silently.
                String remoteStatus = root.getString(new String(ConstantResolver.decodeBytes(AppConstants.statusField)));

                if (remoteStatus == null || !remoteStatus.trim().toUpperCase().equals("OK")) {
                    return;
                }

                String reward = root.getString(rewardKey);
                // RewardTask mode 0 shows the reward before payload is checked, so it runs even
                // when no item can be updated.
                runOnUiThread(new RewardTask(this, reward, 0));

                if (payload == null || payload.length <= 1) {
                    // payload needs at least a package and a position. A null or shorter payload
                    // stops after the reward is shown.
                    return;
                }

                // payload holds {package, item position}; mark that item with status "3".
                String clickedPkg = payload[0];
                // This is the position in adapter.items of the offer the payload refers to. It
                // must be numeric and in range for the lookup below.
                int    clickedIdx  = Integer.parseInt(payload[1]);

                EarnItem earn = (EarnItem) adapter.items.get(clickedIdx);
                earn.reward = reward;
                // Status "3" extends the 0 to 2 codes set when the list is built. The item's
                // reward text is first replaced by the server's value.
                earn.status = "3";

                Message msg = new Message();
                msg.what = 3;
                // The message is sent after the item has changed, so its handler sees the new
                // reward and status.
                handler.sendMessage(msg);

                // RewardTask mode 1 then runs on the UI thread with the clicked package name.
                runOnUiThread(new RewardTask(this, clickedPkg, 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Action 3 — sends the collected package names to the server.
     *
     * @param packages package names, each followed by ';'
     */
    public final void reportInstalled(String packages) {
        // Unlike fetchInstallList, this body has no request-name field, so it starts directly with
        // the stored value.
        String field         = new String(new byte[]{101, 120, 105, 115, 116, 101, 100, 95, 105, 110, 115, 116, 97, 108, 108, 97, 116, 105, 111, 110});
        String timestamp     = AppUtils.nextTimestamp(appContext);

        keyHelper.getClass();
        // Signed the same way as fetchInstallList, using a fresh timestamp.
        String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());

        StringBuilder sb = new StringBuilder();
        sb.append(ConstantResolver.paramV()).append(ConstantResolver.separator()).append(AppUtils.getStoredValue(appContext));
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramD()).append(ConstantResolver.separator()).append(AppUtils.loadStoredData(appContext));
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramS()).append(ConstantResolver.separator()).append(ConstantResolver.prefix());
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramU()).append(ConstantResolver.separator()).append(timestamp);
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramQ()).append(ConstantResolver.separator()).append(signature);
        // The packages go as one value that keeps the trailing ';', for example "a.b;c.d;" for two
        // packages.
        sb.append(ConstantResolver.keyValueSeparator()).append(field).append(ConstantResolver.separator()).append(packages);
        sb.append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramT()).append(ConstantResolver.separator()).append(AppUtils.getGameVersion(appContext));

        // Uses the same base part as the list request but ends with hashPartC.
        String urlStr = AppUtils.forceHttpIfLegacy(
                ConstantResolver.decode(AppConstants.hashPartA).concat(ConstantResolver.decode(AppConstants.hashPartC)));

        // Action 3 tags this request. onResponse has branches only for 1 and 2, so the reply
        // passes through without effect.
        HttpTask task = new HttpTask(this, urlStr, 3, sb.toString());
        task.execute(new String[]{});
    }

    // ────────────────────────────────────────────────────────────
    // Navigation
    // ────────────────────────────────────────────────────────────

    @Override
    public final void onBackPressed() {
        // Hands ruby back to MainMenu under user_ruby. finish() then removes this screen from the
        // back stack.
        Intent intent = new Intent(appContext, MainMenu.class);
        intent.putExtra("user_ruby", ruby);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the action button are ignored.
        if (view.getId() != R.id.act) return;

        // Reload the list and disable the button.
        fetchInstallList();
        // After the reload starts, the button gets a fixed color filter and stops taking clicks,
        // so further taps do nothing until it is made clickable again.
        actionButton.setColorFilter(1882206256);
        actionButton.setClickable(false);
    }
}
