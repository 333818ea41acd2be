// Stand-in for AndroidX core's ActivityRecreator runnables (merged, picked by kind): only what DispatchRunnable names.
package app.runnables;

public class PairRunnable implements Runnable {
    public PairRunnable(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
