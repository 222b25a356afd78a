/*
 * Passes a history edit request to MiguHistoryRepository, which deletes from the store and then
 * prunes its held cards. The schedulers go to the base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class MiguHistoryEditUseCase extends BaseCommandUseCase<MiguHistoryEditRequest, Void> {

    private MiguHistoryRepository repository;

    public MiguHistoryEditUseCase(MiguHistoryRepository repository, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        super(executeScheduler, postExecutionScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Void> execute(MiguHistoryEditRequest parameters) {
        return repository.editHistory(parameters);
    }
}
