// Stand-in for AndroidX core's TypefaceCompatBaseImpl, for its font style extractor (StyleExtractor): only what
// AssetCache names.
package androidx.core.graphics;

public class TypefaceCompatBaseImpl {
    public interface StyleExtractor {
        int getWeight(Object font);

        boolean isItalic(Object font);
    }
}
