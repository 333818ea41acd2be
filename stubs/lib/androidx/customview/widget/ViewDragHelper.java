// Stand-in for AndroidX customview's ViewDragHelper: only what BackgroundTask (id 5) names.
package androidx.customview.widget;

public class ViewDragHelper {
    /**
     * Stores nothing here, while AndroidX records the state and tells its callback when it
     * changes.
     */
    public void setDragState(int state) {
    }
}
