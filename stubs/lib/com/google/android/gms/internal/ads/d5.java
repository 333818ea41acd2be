// Stand-in for Google Mobile Ads' internal d5 (the cache service client): only what BridgeTask names.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.io.IOException;

public class d5 {
    public Object getService() throws IOException, RemoteException {
        return null;
    }

    public boolean k() {
        return false;
    }
}
