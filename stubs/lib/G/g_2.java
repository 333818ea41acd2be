// Stand-in for AndroidX core's EdgeEffectCompat API 31 path (obfuscated G.g_2): stretch distance and pull.
package G;

import android.widget.EdgeEffect;

public final class g_2 {
    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
