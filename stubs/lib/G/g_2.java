// Stand-in for AndroidX core's EdgeEffectCompat API 31 path (obfuscated G.g_2, the library's
// EdgeEffectCompat.Api31Impl): stretch distance and pull.
package G;

import android.widget.EdgeEffect;

public final class g_2 {
    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
