/*
 * A one-shot delay on the ruby screen: after one second onFinish passes text to AppUtils.openLink
 * when showResult is true and to AppUtils.openPlayStore otherwise, with the PriroRa activity as
 * context.
 */
package app.gartetec.ui;

import android.os.CountDownTimer;

import app.util.AppUtils;
import vn.galsario.gartetec.PriroRa;

/** Fires once after one second and opens {@code text}, as a link or in the store. */
public final class RubyTimer extends CountDownTimer {
    public final boolean showResult;
    public final String text;
    public final PriroRa priroRa;

    public RubyTimer(PriroRa priroRa, boolean showResult, String text) {
        // The 500 ms interval has no effect because onTick is empty.
        super(1000L, 500L);
        this.showResult = showResult;
        this.priroRa = priroRa;
        this.text = text;
    }

    @Override
    public void onFinish() {
        boolean showResult = this.showResult;
        String text = this.text;
        PriroRa earn = priroRa;
        if (showResult) {
            AppUtils.openLink(earn, text);
        } else {
            AppUtils.openPlayStore(earn, text);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
