// Stand-in for RxJava 2's Scheduler under an invented name: hands on to a real io.reactivex.Scheduler.
package reactivecore;

public class Scheduler extends f2.i_2 {
    public Scheduler(io.reactivex.Scheduler real) {
        super(real);
    }
}
