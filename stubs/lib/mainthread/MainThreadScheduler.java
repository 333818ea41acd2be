// Stand-in for RxAndroid's AndroidSchedulers.mainThread() under an invented name: the main-Looper scheduler of
// g2.b_2.
package mainthread;

import reactivecore.Scheduler;

public final class MainThreadScheduler {
    private static Scheduler main;

    private MainThreadScheduler() {
    }

    public static synchronized Scheduler get() {
        if (main == null) {
            main = new Scheduler(g2.b_2.a());
        }
        return main;
    }
}
