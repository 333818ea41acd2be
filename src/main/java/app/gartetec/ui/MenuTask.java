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
                String cache = new String(new byte[]{117, 115, 101, 114, 95, 105, 110, 102, 111});
                String ts = AppUtils.nextTimestamp(appCtx);
                // The signature is the MD5 of ts wrapped in the two salt parts, so it must use the
                // same ts that is sent under paramU.
                String sg = AppUtils.md5(ConstantResolver.prefix() + ts + ConstantResolver.suffix());
                // Pairs are joined with separator and keyValueSeparator, and values are appended
                // as returned. paramS carries prefix itself.
                String params = ConstantResolver.paramP() + ConstantResolver.separator() + cache
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramV() + ConstantResolver.separator()
                        + AppUtils.getStoredValue(appCtx) + ConstantResolver.keyValueSeparator()
                        + ConstantResolver.paramD() + ConstantResolver.separator()
                        + AppUtils.loadStoredData(appCtx) + ConstantResolver.keyValueSeparator()
                        + ConstantResolver.paramS() + ConstantResolver.separator() + ConstantResolver.prefix()
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramU() + ConstantResolver.separator() + ts
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramQ() + ConstantResolver.separator() + sg
                        + ConstantResolver.keyValueSeparator() + ConstantResolver.paramT() + ConstantResolver.separator()
                        + AppUtils.getGameVersion(appCtx);
                // The address is stored in two encoded halves.
                String play = ConstantResolver.decode(AppConstants.saltA)
                        .concat(ConstantResolver.decode(AppConstants.saltB));
                // Both rewrites apply in order: forceHttp runs toHttp on the result of
                // forceHttpIfLegacy.
                play = AppUtils.forceHttpIfLegacy(play);
                if (GameState.forceHttp)
                    play = AppUtils.toHttp(play);
                new HttpTask(main, play, 1, params).execute();
            }
        return;
        }
    }
}
