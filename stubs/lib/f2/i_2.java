// Stand-in for RxJava 2's Scheduler (obfuscated f2.i_2): hands every call on to a real io.reactivex.Scheduler.
package f2;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class i_2 extends Scheduler {
    public final Scheduler real;

    public i_2(Scheduler real) {
        this.real = real;
    }

    @Override
    public Worker createWorker() {
        return real.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return real.scheduleDirect(run, delay, unit);
    }

    @Override
    public long now(TimeUnit unit) {
        return real.now(unit);
    }
}
