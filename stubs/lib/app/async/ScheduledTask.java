// Stand-in for RxJava 2's ObservableSubscribeOn under an invented name: passes on the wrapped source's signals.
package app.async;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ScheduledTask extends Observable<Object> {
    public final ObservableSource<Object> source;

    public ScheduledTask(ObservableSource<Object> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        source.subscribe(observer);
    }
}
