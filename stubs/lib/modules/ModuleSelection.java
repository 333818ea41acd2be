// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult: only what AssetCache names.
package modules;

public class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
