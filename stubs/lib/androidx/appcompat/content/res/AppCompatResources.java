// Stand-in for AndroidX appcompat's AppCompatResources: only the members AppSetHelper calls.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    public static ColorStateList getColorStateList(Context context, int resId) {
        // Always null; the library loads the resource.
        return null;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return null;
    }
}
