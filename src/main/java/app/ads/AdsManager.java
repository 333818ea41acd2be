/*
 * Wraps the consent information that AdSdkCore's provider hands out, so every caller reaches the
 * same ConsentInformation through the shared instance.
 */
package app.ads;

import android.content.Context;

import app.util2.AdSdkCore;
import com.google.android.ump.ConsentInformation;
import app.util2.Value;

/**
 * The game's consent wrapper, one per process (instance), kept in AppHolder.adsHandler.delegate.
 * MainMenu asks the consent SDK through consentInfo for an update and, once ads may be requested,
 * initialises Google Mobile Ads; the ad screens check consentInfo.canRequestAds() before a request.
 */
public final class AdsManager {
    public static AdsManager instance;

    public final ConsentInformation consentInfo;

    public AdsManager(Context context) {
        // The provider's value is cast, so construction throws ClassCastException if that value is
        // not a ConsentInformation.
        this.consentInfo = (ConsentInformation) ((Value) AdSdkCore.getInstance(context).consentInfoProvider).get();
    }

    /** The info dialog's second button opens the privacy options when this is true. */
    public boolean isPrivacyOptionsRequired() {
        // Only the REQUIRED status counts; any other status hides the button.
        return consentInfo.getStatus() == ConsentInformation.REQUIRED;
    }
}
