// Stand-in for Google Play services' GooglePlayServicesNotAvailableException: only caught by OfflineStore.
package com.google.android.gms.common;

/**
 * This exception is unchecked in this stub, while the real one is a checked Exception that carries
 * an error code.
 */
public class GooglePlayServicesNotAvailableException extends RuntimeException {
}
