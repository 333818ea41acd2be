// Stand-in for the consent SDK's (UMP) SDK info of the request body: only the constructor OfflineStore calls.
package app.util2;

public final class SdkVersionInfo {
    public SdkVersionInfo(int kind) {
    }
}
