// Stand-in for Google Mobile Ads' AdRequest and its Builder, with the obfuscated forms used by the
// gift box: Builder.b(device) = addTestDevice (test devices change nothing here), Builder.a() = build(),
// AdRequest.a = DEVICE_ID_EMULATOR.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String a = "emulator";

    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return build();
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
