// Stand-in for the consent SDK's (UMP) ConsentInformation (and its update listeners), as MainMenu and MenuClickListener inline it.
// Consent needs no form here: once an update (AdLoadTask) has run, ads may be requested. The setting
// privacyOptionsRequired (a test may set it) makes the privacy options required; getStatus() answers
// UNKNOWN before the first update, then REQUIRED or NOT_REQUIRED (2, as the inlined callers read it).
package com.google.android.ump;

import app.listeners.ErrorInfo;
import app.util2.AdSdkCore;
import app.util2.ConsentManager;
import app.util2.ConsentStorage;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int REQUIRED = 1;
    /**
     * These values differ from UMP's ConsentStatus, where NOT_REQUIRED is 1 and REQUIRED is 2, and
     * this stub has no OBTAINED (3).
     */
    public static final int NOT_REQUIRED = 2;

    /** Setting: the privacy options are required for this user. */
    public static volatile boolean privacyOptionsRequired = false;

    /** Told, on the main thread, that the consent information is up to date. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ErrorInfo error);
    }

    /** The consent form, once one is available. */
    public static final class FormState {
        public final AtomicReference<Object> form = new AtomicReference<>();
    }

    public final Object lock = new Object();
    public final AdSdkCore sdkCore;
    public final AdSdkCore core;
    public final FormState holder = new FormState();
    public boolean requestPending;
    public boolean retryInProgress;
    public boolean ready;
    public Object requestHandler;
    public Object updateHandler;
    private volatile boolean updated;
    private volatile boolean consentObtained;

    /** The provider role of AppSetHelper (type 6), which no job runs: storage, application, form loader. */
    public ConsentInformation(ConsentStorage storage, Object application, ConsentManager forms) {
        this((AdSdkCore) null);
    }

    public ConsentInformation(AdSdkCore core) {
        this.sdkCore = core;
        this.core = core;
    }

    public boolean canRequestAds() {
        // In this stub it turns true on any update, even while the status reads REQUIRED, while in
        // UMP it is true only when consent is obtained or not required.
        return consentObtained;
    }

    public int getStatus() {
        if (!updated) {
            return UNKNOWN;
        }
        return privacyOptionsRequired ? REQUIRED : NOT_REQUIRED;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setRetryInProgress(boolean retrying) {
        synchronized (lock) {
            retryInProgress = retrying;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    /** An update has been answered: consent obtained without a form. */
    public void onUpdated(Object params, Object form) {
        synchronized (lock) {
            updateHandler = params;
            requestPending = false;
            retryInProgress = false;
        }
        holder.form.set(form);
        consentObtained = true;
        updated = true;
    }
}
