// Stand-in for a library drawable: only what BackgroundTask (id 22) names.
package drawables;

public class StateDrawable {
    public boolean updateState(boolean force) {
        return false;
    }

    public void invalidateSelf() {
    }
}
