/*
 * Binds the base list class to the favorites repository and the two schedulers, adding no
 * behavior.
 */
package unnamed;

import io.reactivex.Scheduler;

public class FavoriteLoadUseCase extends BaseListPresenter {
    public FavoriteLoadUseCase(MiguFavoriteRepository requestHandler, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        super(requestHandler, executeScheduler, postExecutionScheduler);
    }
}
