/*
 * Binds the base list class to the history repository and two schedulers, adding no behavior.
 */
package unnamed;

import io.reactivex.Scheduler;

public class MiguHistoryLoadUseCase extends BaseListPresenter {
    public MiguHistoryLoadUseCase(MiguHistoryRepository requestHandler, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        super(requestHandler, executeScheduler, postExecutionScheduler);
    }
}
