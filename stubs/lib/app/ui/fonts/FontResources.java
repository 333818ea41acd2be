// Stand-in for AndroidX core's ResourcesCompat font loading: only the members AppSetHelper uses.
package app.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import app.ui.tint.FontCallback;

public final class FontResources {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<TypedValue>();

    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback,
            boolean isRequestFromLayoutInflator) {
        return null;
    }
}
