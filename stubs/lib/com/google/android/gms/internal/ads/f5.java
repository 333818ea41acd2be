// Stand-in for Google Mobile Ads' internal f5 (the cache service proxy): only what BridgeTask names.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public class f5 {
    public Parcel i() {
        return Parcel.obtain();
    }

    public Parcel l(Parcel data, int code) throws RemoteException {
        return Parcel.obtain();
    }
}
