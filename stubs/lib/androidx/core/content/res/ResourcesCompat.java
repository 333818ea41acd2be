// Stand-in for AndroidX core's ResourcesCompat font loading (and its FontCallback, which AppSetHelper only
// names): only the members AppSetHelper uses.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class ResourcesCompat {
    public static final ThreadLocal<TypedValue> sTempTypedValue = new ThreadLocal<TypedValue>();

    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback,
            boolean isRequestFromLayoutInflator) {
        // Always null; the library loads the font resource.
        return null;
    }

    public abstract static class FontCallback {
    }
}
