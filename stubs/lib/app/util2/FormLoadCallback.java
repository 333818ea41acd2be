// Stand-in for the consent SDK's (UMP) OnConsentFormLoadFailureListener: only what BackgroundTask (id 18) names.
package app.util2;

import app.listeners.ErrorInfo;

public interface FormLoadCallback {
    void onFailure(ErrorInfo formError);
}
