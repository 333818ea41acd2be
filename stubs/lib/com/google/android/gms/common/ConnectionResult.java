// Stand-in for Play services' ConnectionResult: only what BackgroundTask (id 8) names.
package com.google.android.gms.common;

public class ConnectionResult {
    /**
     * The status code is discarded in this stub, while the real ConnectionResult keeps it for
     * getErrorCode.
     */
    public ConnectionResult(int statusCode) {
    }
}
