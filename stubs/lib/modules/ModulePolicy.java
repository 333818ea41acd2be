// Stand-in for Play services' DynamiteModule.VersionPolicy: only what AssetCache names.
package modules;

import android.content.Context;

public interface ModulePolicy {
    ModuleSelection selectModule(Context context, String packageName, ModuleVersions versions);
}
