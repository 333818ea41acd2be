// Stand-in for Play services' DynamiteModule, for its VersionPolicy (with SelectionResult and IVersions): only
// what AssetCache names.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    public interface VersionPolicy {
        SelectionResult selectModule(Context context, String packageName, IVersions versions);

        class SelectionResult {
            public int localVersion;
            public int remoteVersion;
            public int selection;
        }

        interface IVersions {
            int getLocalVersion(Context context, String packageName);

            int getRemoteVersion(Context context, String packageName, boolean z);
        }
    }
}
