// Stand-in for AndroidX core's ViewCompat animator map: only what BackgroundTask (id 3) names.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewState {
    public static WeakHashMap viewMap;

    private ViewState() {
    }
}
