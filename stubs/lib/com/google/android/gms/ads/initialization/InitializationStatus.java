// Stand-in for Google Mobile Ads' InitializationStatus: what MobileAds.getInitializationStatus() answers.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the library's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
