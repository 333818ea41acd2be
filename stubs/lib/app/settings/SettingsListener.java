// Stand-in for the consent SDK's (UMP) OnConsentInfoUpdateSuccessListener in its retry role (MenuClickListener's
// MultiRoleHandler kind 23): resetReadyFlag() is what the success report runs.
package app.settings;

import app.util2.ConsentUpdateListener;

public interface SettingsListener extends ConsentUpdateListener {
    void resetReadyFlag();

    @Override
    default void onConsentInfoUpdateSuccess() {
        resetReadyFlag();
    }
}
