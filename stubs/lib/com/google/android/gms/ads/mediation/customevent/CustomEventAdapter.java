// Stand-in for Google Mobile Ads' CustomEventAdapter: AppSetHelper only names the type.
package com.google.android.gms.ads.mediation.customevent;

/**
 * The library's class implements its mediation adapter interfaces.
 */
public final class CustomEventAdapter {
}
