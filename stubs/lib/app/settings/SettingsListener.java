// Stand-in for the consent SDK's (UMP) OnConsentInfoUpdateSuccessListener in its retry role (MenuClickListener's
// MultiRoleHandler kind 23): resetReadyFlag() is what the success report runs.
package app.settings;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

public interface SettingsListener extends OnConsentInfoUpdateSuccessListener {
    void resetReadyFlag();

    @Override
    default void onConsentInfoUpdateSuccess() {
        resetReadyFlag();
    }
}
