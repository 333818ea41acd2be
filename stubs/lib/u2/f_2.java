// Stand-in for RxJava 2's Schedulers (obfuscated u2.f_2): c is the io() scheduler.
package u2;

import io.reactivex.schedulers.Schedulers;

public final class f_2 {
    public static final f2.i_2 c = new f2.i_2(Schedulers.io());

    private f_2() {
    }
}
