/*
 * Returns fixed key and secret literals: every call gives the same strings, and nothing is read
 * from storage.
 */
package settings;

/** The keys that the game gives the SDK at start (SdkConfig appKey and appSecret). */
public final class SdkDefaults {
    private SdkDefaults() {
    }

    public static String appKey() {
        return "gartetec";
    }

    public static String appSecret() {
        return "GarteTec";
    }
}
