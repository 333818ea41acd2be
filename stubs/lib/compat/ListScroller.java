// Stand-in for AndroidX core's ListViewCompat: only what BackgroundTask (id 3) names.
package compat;

import widget.ScrollList;

public final class ListScroller {
    public static void scrollListBy(ScrollList list, int y) {
    }
}
