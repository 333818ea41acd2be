// Stand-in for RxJava 2's ObservableFromCallable under an invented name: runOn() is subscribeOn.
package app.async;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class CallableTask {
    public final Observable<Object> real;

    public CallableTask(Callable<?> callable) {
        real = Observable.fromCallable(callable).cast(Object.class);
    }

    public ScheduledTask runOn(Scheduler scheduler) {
        return new ScheduledTask(real.subscribeOn(scheduler));
    }
}
