// Stand-in for AndroidX core's ListViewCompat: only what BackgroundTask (id 3) names.
package androidx.core.widget;

import widget.ScrollList;

public final class ListViewCompat {
    /**
     * Scrolls nothing here, while AndroidX scrolls the list by y pixels.
     */
    public static void scrollListBy(ScrollList list, int y) {
    }
}
