// Stand-in for the consent SDK's (UMP) OnConsentInfoUpdateSuccessListener: told, on the main thread, that
// the consent information is up to date.
package app.util2;

public interface ConsentUpdateListener {
    void onConsentInfoUpdateSuccess();
}
