// Stand-in for Google Mobile Ads' internal IAdListener (zzbh): only what BackgroundTask (ids 1, 2) names.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbh {
    void zze(int errorCode) throws RemoteException;
}
