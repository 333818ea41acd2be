// Stand-in for AndroidX appcompat's TwilightManager, for its TwilightState: only the constructor OfflineStore calls.
package androidx.appcompat.app;

public final class TwilightManager {
    public static final class TwilightState {
    }
}
