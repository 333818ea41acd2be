// Stand-in for RxJava 2's ObservableTimer under an invented name: emits 0L once after the delay, in seconds,
// on the given scheduler.
package reactive.operators;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public final class BaseLoader extends reactive.Source {
    public BaseLoader(long delaySeconds, Scheduler scheduler) {
        super(Observable.timer(delaySeconds, TimeUnit.SECONDS, scheduler).cast(Object.class));
    }
}
