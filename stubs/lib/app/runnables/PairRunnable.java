// Stand-in for AndroidX core's ActivityRecreator runnables (merged, picked by kind): only what DispatchRunnable names.
package app.runnables;

public class PairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
