// Stand-in for a library text view that refreshes its drawable state: only what BackgroundTask (id 27) names.
package widgets;

public class StatefulTextView {
    public Runnable pendingRefresh;

    public void drawableStateChanged() {
    }
}
