/*
 * Pairs each ad format with a string type code and the adapter class that handles it. Both values
 * are set once per constant and exposed as public final fields.
 */
package com.fenreria.sdk;

public enum AdFormat {

    /**
     * This constant shares NativeImageAdapter with NATIVE_IMG_B, so the adapter class alone does
     * not identify a format; the type codes, all distinct, do.
     */
    NATIVE_IMG_S_ONE("23", NativeImageAdapter.class),
    NATIVE_IMG_S_THREE("2", NativeImageSmallAdapter.class),
    NATIVE_IMG_B("3", NativeImageAdapter.class),
    NATIVE_VIDEO("5", NativeVideoAdapter.class),

    REWARDED_VIDEO("8", RewardedVideoAdapter.class),
    REWARDED_VIDEO1("9", RewardedVideoAdapter1.class),
    REWARDED_VIDEO2("10", RewardedVideoAdapter2.class),
    REWARDED_VIDEO3("11", RewardedVideoAdapter3.class),
    REWARDED_VIDEO4("12", RewardedVideoAdapter4.class),

    SPLASH_IMG("19", SplashImageAdapter.class),
    SPLASH_VIDEO("21", SplashVideoAdapter.class);

    public final String typeCode;
    public final Class adapterClass;

    AdFormat(final String typeCode, final Class adapterClass) {
        this.typeCode = typeCode;
        this.adapterClass = adapterClass;
    }
}
