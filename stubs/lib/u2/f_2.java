// Stand-in for RxJava 2's Schedulers (obfuscated u2.f_2): c is the io() scheduler, defaultScheduler is
// computation() (the timers' default).
package u2;

import io.reactivex.schedulers.Schedulers;

public final class f_2 {
    public static final f2.i_2 c = new f2.i_2(Schedulers.io());
    public static final f2.i_2 defaultScheduler = new f2.i_2(Schedulers.computation());
}
