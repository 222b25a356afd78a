/*
 * Marks a card store as changed and emits one success value; the static triggerFlush builds an
 * instance around the top of the listener stack and subscribes it at once.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CacheFlushUseCase extends BaseRequestUseCase<UseCaseInput, UseCaseOutput> {

    private final CardStore2 flusher;

    public CacheFlushUseCase(CardStore2 flusher,
                             Scheduler mainThread,
                             Scheduler ioThread) {
        super(mainThread, ioThread);
        this.flusher = flusher;
    }

    /** The store whose change this marks. */
    public CardStore2 getFlusher() {
        return flusher;
    }

    @Override
    public Observable<UseCaseOutput> execute(UseCaseInput params) {
        // The mark is set in execute itself, before the success value is emitted.
        flusher.markChanged();
        return Observable.just(UseCaseOutput.success());
    }

    public static void triggerFlush() {
        // The store is whatever ListenerStack holds on top at call time, and the Android main
        // thread is given for both schedulers.
        CacheFlushUseCase useCase = new CacheFlushUseCase(ListenerStack.getInstance().peek(),
                AndroidSchedulers.mainThread(),
                AndroidSchedulers.mainThread());
        useCase.subscribe(UseCaseInput.create(), new CallbackObserver());
    }
}
