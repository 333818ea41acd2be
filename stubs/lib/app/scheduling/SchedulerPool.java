// Stand-in for RxJava 2's Schedulers under an invented name: io is the io() scheduler.
package app.scheduling;

public final class SchedulerPool {
    public static final f2.i_2 io = u2.f_2.c;

    private SchedulerPool() {
    }
}
