package consent;

import android.app.Activity;

import app.consent.ConsentFlag;
import app.listeners.AdLoader;

import core.GameState;

import vn.galsario.gartetec.MainPlaying;

/**
 * The rewarded video behind the ruby dialog, as the version reply chose: mode 1 uses the SDK's own
 * video (flag); any other mode Google's rewarded ad (action). isReady() tells the dialog that the video can
 * be watched.
 */
public final class ConsentStatusHolder {
    public final int mode;
    public final Object action;
    public final Object flag;

    public ConsentStatusHolder(Activity activity, MainPlaying playing) {
        this.mode = GameState.rewardMode;
        this.action = new ConsentAction(playing);
        this.flag = this.mode == 1 ? new ConsentFlag(new AdLoader()) : null;
    }

    public boolean isReady() {
        if (this.mode == 1) {
            return ((ConsentFlag) this.flag).granted;
        }
        return ((ConsentAction) this.action).isLoaded();
    }
}
