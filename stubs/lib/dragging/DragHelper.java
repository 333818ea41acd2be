// Stand-in for AndroidX customview's ViewDragHelper: only what BackgroundTask (id 5) names.
package dragging;

public class DragHelper {
    public void setState(int state) {
    }
}
