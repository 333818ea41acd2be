// Stand-in for AndroidX core's EdgeEffectCompat API 21 path (obfuscated G.f_2, the library's
// EdgeEffectCompat.Api21Impl): pull with displacement.
package G;

import android.widget.EdgeEffect;

public final class f_2 {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
