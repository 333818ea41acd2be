// Stand-in for Google Mobile Ads' AdRequest and its Builder (the older addTestDevice, with
// DEVICE_ID_EMULATOR, is kept for the gift box; test devices change nothing here).
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        /**
         * Ignored; the library serves test ads there.
         */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
