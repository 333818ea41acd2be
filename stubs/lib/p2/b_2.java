// Stand-in for RxJava 2's SingleFromCallable (obfuscated p2.b_2): c() is subscribeOn.
package p2;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class b_2 {
    public final Single<Object> real;

    public b_2(Callable<?> callable) {
        real = Single.fromCallable(callable).cast(Object.class);
    }

    public f2.j_2 c(Scheduler scheduler) {
        return f2.j_2.wrap(real.subscribeOn(scheduler));
    }
}
