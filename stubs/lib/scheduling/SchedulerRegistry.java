// Stand-in for RxJava 2's Schedulers under an invented name: defaultScheduler is computation(), the timers'
// default.
package scheduling;

import io.reactivex.schedulers.Schedulers;
import reactive.TaskScheduler;

public final class SchedulerRegistry {
    public static final TaskScheduler defaultScheduler = new TaskScheduler(Schedulers.computation());

    private SchedulerRegistry() {
    }
}
