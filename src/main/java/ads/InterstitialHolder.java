/*
 * Static, process-wide state shared by the loader, its listener and the Win screen; it has no
 * logic of its own.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import vn.galsario.gartetec.Win;

/**
 * The interstitial between a solved level and the Win screen: MainPlaying loads it (loading), the
 * load keeps it (interstitialAd) and marks it for the next Win (showPending); Win shows it and is
 * kept in activity so that the Win screen is built once the ad is dismissed.
 */
public final class InterstitialHolder {
    /**
     * Both load outcomes clear this flag, so it never stays set after a failure.
     */
    public static boolean loading = false;
    public static InterstitialAd interstitialAd = null;
    public static boolean showPending = false;
    public static Win activity = null;

    private InterstitialHolder() {
    }
}
