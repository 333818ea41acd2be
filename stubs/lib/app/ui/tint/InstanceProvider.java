// Stand-in for AndroidX appcompat's AppCompatDrawableManager: only the members AppSetHelper uses.
package app.ui.tint;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class InstanceProvider {
    public static final class ResourceManager {
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            return null;
        }
    }

    private static InstanceProvider instance;

    public final ResourceManager resourceManager = new ResourceManager();

    public static synchronized InstanceProvider get() {
        if (instance == null) {
            instance = new InstanceProvider();
        }
        return instance;
    }
}
