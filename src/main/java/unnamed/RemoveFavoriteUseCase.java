package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Takes a comic out of the user's favorites through interact/dislike-news, the call the favorite
 * pages delete with.
 */
public class RemoveFavoriteUseCase extends BaseRequestUseCase<RemoveFavoriteParams, DislikeNewsBean> {

    public RemoveFavoriteUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<DislikeNewsBean> buildUseCaseObservable(RemoveFavoriteParams params) {
        return ServiceCache.create(DislikeApi.class).getDislikeNewsByIds(params.docId);
    }
}
