// Stand-in for an RxJava 2 Observable wrapper under an invented name: passes on the wrapped source's signals.
package app.stream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class StreamAdapter extends Observable<Object> {
    public final ObservableSource<Object> source;

    public StreamAdapter(ObservableSource<Object> source, int unused) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        source.subscribe(observer);
    }
}
