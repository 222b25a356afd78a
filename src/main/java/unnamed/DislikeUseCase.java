/*
 * Runs a dislike request by delegating to the favorites repository. The two schedulers are handed
 * to the base class unchanged.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DislikeUseCase extends BaseRequestUseCase<DislikeRequest, DislikeNewsBean> {

    private MiguFavoriteRepository repository;

    public DislikeUseCase(MiguFavoriteRepository repository, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        super(executeScheduler, postExecutionScheduler);
        this.repository = repository;
    }

    /**
     * Returns the repository's observable as is, adding no mapping of its own.
     */
    @Override
    public Observable<DislikeNewsBean> execute(DislikeRequest parameters) {
        return repository.dislike(parameters);
    }
}
