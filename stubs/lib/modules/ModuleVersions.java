// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions: only what AssetCache names.
package modules;

import android.content.Context;

public interface ModuleVersions {
    int getLocalVersion(Context context, String packageName);

    int getRemoteVersion(Context context, String packageName, boolean z);
}
