package com.fenreria.sdk;

/** The SDK's build flag (0: release build). */
public final class SdkConstants {
    public static int flag = 0;

    private SdkConstants() {
    }
}
