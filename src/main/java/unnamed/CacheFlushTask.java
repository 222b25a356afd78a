/*
 * Marks the injected card store as changed and reports success, handing both schedulers to the
 * base request class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CacheFlushTask extends BaseRequestUseCase<UseCaseInput, UseCaseOutput> {

    private final CardStore2 flusher;

    public CacheFlushTask(CardStore2 flusher,
                          Scheduler mainThread,
                          Scheduler ioThread) {
        super(mainThread, ioThread);
        this.flusher = flusher;
    }

    @Override
    public Observable<UseCaseOutput> execute(UseCaseInput params) {
        // markChanged runs as soon as execute is called, not when the returned Observable is
        // subscribed.
        flusher.markChanged();
        return Observable.just(UseCaseOutput.success());
    }
}
