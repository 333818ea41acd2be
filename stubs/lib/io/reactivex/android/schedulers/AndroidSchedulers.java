// Stand-in for RxAndroid's AndroidSchedulers (an AAR, not served): mainThread() is the main-thread scheduler, which
// hands each task on to a Handler on the main Looper through RxJava's executor scheduler.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class AndroidSchedulers {
    private static Scheduler main;

    public static synchronized Scheduler mainThread() {
        if (main == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // RxAndroid uses its HandlerScheduler; here a delayed task waits on RxJava's own timer
            // thread before it is posted.
            main = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return main;
    }
}
