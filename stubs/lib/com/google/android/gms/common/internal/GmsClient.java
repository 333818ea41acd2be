// Stand-in for Play services' GmsClient (getService() of its BaseGmsClient): only what AssetCache (kind 12) and MultiRoleHandler name.
package com.google.android.gms.common.internal;

public class GmsClient {
    public Object getService() {
        // This stub always gives null, while the real client returns its connected service
        // interface.
        return null;
    }
}
