// Stand-in for RxJava 2's SingleObserveOn observer under an invented name (see p2.c_2).
package single;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;

public final class ObserveOnObserver extends p2.c_2 {
    public ObserveOnObserver(SingleObserver<? super Object> downstream, Scheduler scheduler) {
        super(downstream, scheduler);
    }
}
