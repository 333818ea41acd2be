// Stand-in for AndroidX appcompat's ResourceManagerInternal: only what AppSetHelper calls through
// AppCompatDrawableManager.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceManagerInternal {
    public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        // Always null; the library loads the drawable.
        return null;
    }
}
