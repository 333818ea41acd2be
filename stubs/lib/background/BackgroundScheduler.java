// Stand-in for RxJava 2's Schedulers.io() under an invented name.
package background;

public final class BackgroundScheduler {
    private BackgroundScheduler() {
    }

    public static f2.i_2 get() {
        return u2.f_2.c;
    }
}
