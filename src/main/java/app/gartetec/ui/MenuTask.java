package app.gartetec.ui;

import android.content.Context;

import com.fenreria.sdk.D0_2;

import app.AppKeys;
import app.util.AppUtils;
import config.AppConstants;
import app.report.HttpTask;
import strings.ConstantResolver;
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
        new D0_2(8);
        Context appCtx = main.appContext;
            // With no network nothing is sent, but the refresh flag has already been cleared.
            if (AppUtils.isNetworkAvailable(appCtx)) {
                String cache = new String(new byte[]{117, 115, 101, 114, 95, 105, 110, 102, 111});
                String ts = AppUtils.nextTimestamp(appCtx);
                // The signature is the MD5 of ts wrapped in the two salt parts, so it must use the
                // same ts that is sent under keyToken.
                String sg = AppUtils.md5(ConstantResolver.saltPrefix() + ts + ConstantResolver.saltSuffix());
                // Pairs are joined with equalsSep and pairSep, and values are appended as
                // returned. keyType carries saltPrefix itself.
                String params = ConstantResolver.keyName() + ConstantResolver.equalsSep() + cache
                        + ConstantResolver.pairSep() + ConstantResolver.keyVersion() + ConstantResolver.equalsSep()
                        + AppUtils.getStoredValue(appCtx) + ConstantResolver.pairSep()
                        + ConstantResolver.keyDeviceId() + ConstantResolver.equalsSep()
                        + AppUtils.loadStoredData(appCtx) + ConstantResolver.pairSep()
                        + ConstantResolver.keyType() + ConstantResolver.equalsSep() + ConstantResolver.saltPrefix()
                        + ConstantResolver.pairSep() + ConstantResolver.keyToken() + ConstantResolver.equalsSep() + ts
                        + ConstantResolver.pairSep() + ConstantResolver.keySignature() + ConstantResolver.equalsSep() + sg
                        + ConstantResolver.pairSep() + ConstantResolver.keyGameVersion() + ConstantResolver.equalsSep()
                        + AppUtils.getGameVersion(appCtx);
                // The address is stored in two encoded halves.
                String play = ConstantResolver.decode(AppConstants.saltA)
                        .concat(ConstantResolver.decode(AppConstants.saltB));
                // Both rewrites apply in order: legacyMode runs toHttp on the result of
                // forceHttpIfLegacy.
                play = AppUtils.forceHttpIfLegacy(play);
                if (AppKeys.legacyMode)
                    play = AppUtils.toHttp(play);
                new HttpTask(main, play, 1, params).execute();
            }
        return;
        }
    }
}
