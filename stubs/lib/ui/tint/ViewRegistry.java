// Stand-in for AndroidX core's ViewCompat animator map: only what AutoScrollTouchListener names.
package ui.tint;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap registry;

    private ViewRegistry() {
    }
}
