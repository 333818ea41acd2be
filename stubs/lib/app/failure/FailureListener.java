// Stand-in for the consent SDK's (UMP) OnConsentInfoUpdateFailureListener.
package app.failure;

import app.listeners.ErrorInfo;

public interface FailureListener {
    void onFailure(ErrorInfo error);
}
