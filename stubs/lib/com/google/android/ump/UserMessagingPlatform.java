// Stand-in for the consent SDK's (UMP) UserMessagingPlatform: only its OnConsentFormLoadFailureListener, which
// BackgroundTask (id 18) names.
package com.google.android.ump;

import app.listeners.ErrorInfo;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(ErrorInfo formError);
    }
}
