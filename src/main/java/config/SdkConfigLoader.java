/*
 * Only holds the SdkInitializer given at construction; the field is final, so each loader stays
 * tied to that one initializer.
 */
package config;

import app.offline.SdkInitializer;

/** Gives the SDK's background runner the keys that the app started the SDK with. */
public final class SdkConfigLoader {
    public final SdkInitializer initializer;

    public SdkConfigLoader(SdkInitializer initializer) {
        this.initializer = initializer;
    }
}
