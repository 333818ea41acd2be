// Stand-in for Google Mobile Ads' AdRequest and its Builder, with the obfuscated forms used by the
// gift box: Builder.b(device) = addTestDevice, Builder.a() = build(), AdRequest.a = DEVICE_ID_EMULATOR.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdRequest {
    public static final String a = "emulator";

    private final List<String> testDevices;

    AdRequest(Builder builder) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
    }

    public List<String> getTestDevices() {
        return testDevices;
    }

    public static class Builder {
        final List<String> testDevices = new ArrayList<>();

        public Builder b(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public AdRequest a() {
            return build();
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
