/*
 * Command use case that updates a like by passing each request to the repository's updateLike, and
 * gives the base class the I/O and main schedulers to run it on.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class XimaFavoriteLikeUseCase extends BaseCommandUseCase<XimaFavoriteRequest, UpdateLikeBean> {

    private XimaFavoriteRepository repository;

    public XimaFavoriteLikeUseCase(XimaFavoriteRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;

    }

    /**
     * Returns the repository's observable for this request; no result is kept here.
     */
    @Override
    public Observable<UpdateLikeBean> buildObservable(XimaFavoriteRequest request) {
        return repository.updateLike(request);
    }
}
