// Stand-in for AndroidX core's FontsContractCompat.FontInfo: only what AssetCache names.
package fonts;

public class FontInfo {
    public boolean italic;
    public int weight;
}
