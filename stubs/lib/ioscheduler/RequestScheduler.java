// Stand-in for RxJava 2's Schedulers.io() under an invented name.
package ioscheduler;

public final class RequestScheduler {
    private RequestScheduler() {
    }

    public static f2.i_2 get() {
        return u2.f_2.c;
    }
}
