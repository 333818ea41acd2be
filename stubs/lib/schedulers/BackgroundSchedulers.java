// Stand-in for RxJava 2's Schedulers under an invented name: IO is the io() scheduler.
package schedulers;

public final class BackgroundSchedulers {
    public static final f2.i_2 IO = u2.f_2.c;

    private BackgroundSchedulers() {
    }
}
