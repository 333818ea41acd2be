// Stand-in for Play services' RemoteCall (accept(client, completion source)): what AssetCache and
// MultiRoleHandler implement.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object completionSource);
}
