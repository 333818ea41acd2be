/*
 * The info update must succeed first, the form step runs second and ads start last. Each role
 * holds only the fields its own step reads.
 */
package app.ads;

import android.util.Log;

import app.adapter.MultiRoleHandler;
import app.listeners.ErrorInfo;
import app.listeners.MultiCallback;
import app.util2.AdSdkCore;
import app.util2.ConsentManager;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import app.util2.Value;

import com.google.android.gms.ads.MobileAds;

import vn.galsario.gartetec.MainMenu;

/**
 * The menu's consent listeners. Built with (adsHandler, menu) it is told that consent gathering is
 * over (onError, with the error or null) and then initialises the ads when they may be requested.
 * Built with (menu, done) it is told that the consent information is up to date, and then has the
 * consent form loaded and shown when one is required; its dismissal (or error) goes on to done.
 */
public final class InitCallback implements OnConsentInfoUpdateSuccessListener {
    public final MultiRoleHandler adsHandler;
    public final MainMenu menu;
    public final InitCallback done;

    public InitCallback(MultiRoleHandler adsHandler, MainMenu menu) {
        this.adsHandler = adsHandler;
        this.menu = menu;
        // Precondition: onError is only meaningful on instances built this way, since it
        // dereferences adsHandler.
        this.done = null;
    }

    public InitCallback(MainMenu menu, InitCallback done) {
        this.adsHandler = null;
        this.menu = menu;
        this.done = done;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The form manager comes from the same AdSdkCore as the consent info; MultiCallback kind 3
        // wraps done, so the form's outcome is passed on to it.
        ConsentManager forms = (ConsentManager) ((Value) AdSdkCore.getInstance(menu).consentManagerProvider).get();
        forms.loadAndShowConsentFormIfRequired(menu, new MultiCallback(done, 3));
    }

    public void onError(ErrorInfo error) {
        // A null error means gathering finished cleanly; only real errors are logged, as code and
        // message.
        if (error != null) {
            Log.w("AdsManager", error.code + ": " + error.message);
        }
        // Ads may still start after an error, because canRequestAds reads the stored consent state
        // rather than this error.
        if (((AdsManager) adsHandler.delegate).consentInfo.canRequestAds()) {
            MobileAds.initialize(menu);
        }
    }
}
