// Stand-in for AndroidX core's EdgeEffectCompat: only its API 21 and API 31 paths (package-private in the
// library), which app.core.AppUtils calls.
package androidx.core.widget;

import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static final class Api21Impl {
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    public static final class Api31Impl {
        public static float getDistance(EdgeEffect edgeEffect) {
            return edgeEffect.getDistance();
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
    }
}
