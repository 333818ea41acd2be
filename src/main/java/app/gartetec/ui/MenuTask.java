package app.gartetec.ui;

import android.content.Context;

import com.fenreria.sdk.AssetCache;

import core.GameState;
import app.util.AppUtils;
import app.constants.AppConstants;
import app.report.HttpTask;
import app.constants.ConstantResolver;
import vn.galsario.gartetec.MainMenu;

/** Menu work chosen by kind: 0 clears the exit flag; any other kind clears the refresh flag and,
 *  when the network is available, sends the signed request built below. */
public final class MenuTask implements Runnable {
    public final int kind;
    public final MainMenu menu;

    public MenuTask(MainMenu menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public void run() {
        MainMenu main = menu;
        switch (kind) {
      case 0:
        main.exitPending = false;
        return;
      default:
        main.refreshOnResume = false;
        new AssetCache(8);
        Context appCtx = main.appContext;
            // With no network nothing is sent, but the refresh flag has already been cleared.
            if (AppUtils.isNetworkAvailable(appCtx)) {
                String action = new String(new byte[]{117, 115, 101, 114, 95, 105, 110, 102, 111});
                String timestamp = AppUtils.nextTimestamp(appCtx);
                // The signature is the MD5 of timestamp wrapped in the two salt parts, so it must use the
                // same timestamp that is sent under paramU.
                String signature = AppUtils.md5(ConstantResolver.prefix() + timestamp + ConstantResolver.suffix());
                // Pairs are joined with separator and keyValueSeparator, and values are appended
                // as returned. paramS carries prefix itself.
                String params = ConstantResolver.paramP() + ConstantResolver.separator() + action
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramV() + ConstantResolver.separator()
                        + AppUtils.getStoredValue(appCtx) + ConstantResolver.keyValueSeparator()
                        + ConstantResolver.paramD() + ConstantResolver.separator()
                        + AppUtils.loadStoredData(appCtx) + ConstantResolver.keyValueSeparator()
                        + ConstantResolver.paramS() + ConstantResolver.separator() + ConstantResolver.prefix()
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramU() + ConstantResolver.separator() + timestamp
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramQ() + ConstantResolver.separator() + signature
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramT() + ConstantResolver.separator()
                        + AppUtils.getGameVersion(appCtx);
                // The address is stored in two encoded halves.
                String url = ConstantResolver.decode(AppConstants.saltA)
                        .concat(ConstantResolver.decode(AppConstants.saltB));
                // Both rewrites apply in order: forceHttp runs toHttp on the result of
                // forceHttpIfLegacy.
                url = AppUtils.forceHttpIfLegacy(url);
                if (GameState.forceHttp)
                    url = AppUtils.toHttp(url);
                new HttpTask(main, url, 1, params).execute();
            }
        return;
        }
    }
}
