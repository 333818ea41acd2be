// Stand-in for AndroidX core's TypefaceCompat implementation: only what DispatchRunnable (kind 2) names.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontInfo;

public class TypefaceFactory {
    public static TypefaceFactory impl = new TypefaceFactory();

    /**
     * Null here, while AndroidX builds the typeface from the font files.
     */
    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        return null;
    }
}
