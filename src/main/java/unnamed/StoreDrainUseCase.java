/*
 * Decrements the injected pending counter when executed and emits one success value; the decrement
 * happens in execute itself, before any subscriber receives the value.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class StoreDrainUseCase extends BaseRequestUseCase<UseCaseInput, UseCaseOutput> {

    private final PendingCounter store;

    public StoreDrainUseCase(PendingCounter store, Scheduler mainThread, Scheduler ioThread) {
        super(mainThread, ioThread);
        this.store = store;
    }

    @Override
    public Observable<UseCaseOutput> execute(UseCaseInput params) {
        store.decrement();
        return Observable.just(UseCaseOutput.success());
    }

}
