/*
 * Command use case that turns a request into the repository's cancelDislike stream, running on the
 * schedulers given to its base class.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Passes execution and post-execution schedulers to BaseCommandUseCase. buildObservable only
 * supplies the stream.
 */
public class XimaDislikeUseCase extends BaseCommandUseCase<XimaFavoriteRequest, DislikeNewsBean> {
    private XimaFavoriteRepository repository;

    public XimaDislikeUseCase(XimaFavoriteRepository repository, Scheduler executionScheduler, Scheduler postExecutionScheduler) {
        super(executionScheduler, postExecutionScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildObservable(XimaFavoriteRequest request) {
        // Delegates straight to the repository, which forwards to XimaDislikeNetwork.cancel.
        return repository.cancelDislike(request);
    }
}
