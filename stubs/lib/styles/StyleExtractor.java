// Stand-in for AndroidX core's font style extractor (TypefaceCompatBaseImpl.StyleExtractor): only what AssetCache names.
package styles;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
