// Stand-in for RxJava 2's Scheduler under an invented name: hands on to a real io.reactivex.Scheduler.
package reactive;

public class TaskScheduler extends f2.i_2 {
    public TaskScheduler(io.reactivex.Scheduler real) {
        super(real);
    }
}
