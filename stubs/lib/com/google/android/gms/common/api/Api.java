// Stand-in for Play services' Api, for its Client: only what BackgroundTask (id 7) names.
package com.google.android.gms.common.api;

public final class Api {
    public static class Client {
        public void disconnect(String reason) {
        }
    }
}
