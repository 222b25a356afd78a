/*
 * Increments the injected pending counter when executed and emits one success value; the increment
 * happens in execute itself, before any subscriber receives the value.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class StoreResetUseCase extends BaseRequestUseCase<UseCaseInput, UseCaseOutput> {

    private final PendingCounter store;

    public StoreResetUseCase(PendingCounter store, Scheduler mainThread, Scheduler ioThread) {
        super(mainThread, ioThread);
        this.store = store;
    }

    @Override
    public Observable<UseCaseOutput> execute(UseCaseInput params) {
        store.increment();
        return Observable.just(UseCaseOutput.success());
    }

}
