package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that ignores what it is not given an override for; callers override the events
 * they need.
 */
public class CallbackObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
