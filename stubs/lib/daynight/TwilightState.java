// Stand-in for AndroidX appcompat's TwilightManager.TwilightState: only the constructor OfflineStore calls.
package daynight;

public final class TwilightState {
}
