// Stand-in for Play services' Preconditions under an invented name: only what BackgroundTask (id 26) names.
package config;

public final class AdConfig {
    private AdConfig() {
    }

    public static Object require(Object reference) {
        return reference;
    }
}
