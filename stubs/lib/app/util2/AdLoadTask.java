// Stand-in for the consent SDK's (UMP) consent-information update task (requestConsentInfoUpdate), run on
// the SDK's background executor: the answer is that consent is obtained without a form; the privacy
// options form is loaded, then the success listener (an OnConsentInfoUpdateSuccessListener) is told on the main thread.
package app.util2;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

public final class AdLoadTask implements Runnable {
    public final AdSdkCore core;
    public final Object params;
    public final Object onSuccess;

    /**
     * The activity and onFailure are dropped, so no failure is ever reported, unlike UMP, whose
     * update calls its failure listener when it fails.
     */
    public AdLoadTask(AdSdkCore core, Activity activity, Object params, Object onSuccess, Object onFailure) {
        this.core = core;
        this.params = params;
        this.onSuccess = onSuccess;
    }

    /** Firebase measurement's service-client tasks, merged under this name (BridgeTask 4 and 7): not run here. */
    public AdLoadTask(Object client, Object first, Object second, Object third, Object fourth, int kind) {
        this(null, null, null, null, null);
    }

    @Override
    public void run() {
        if (core == null) {
            return;
        }
        ConsentManager forms = core.consentManager();
        forms.start();
        ConsentInformation info = (ConsentInformation) ((Value) core.consentInfoProvider).get();
        info.onUpdated(params, forms.formReference.get());
        MainThreadHandler.handler.post(() -> {
            if (onSuccess instanceof OnConsentInfoUpdateSuccessListener) {
                ((OnConsentInfoUpdateSuccessListener) onSuccess).onConsentInfoUpdateSuccess();
            }
        });
    }
}
