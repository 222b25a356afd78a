/*
 * Builds the request that adds a comic to favorites. The doc id is sent as the only docid query
 * entry to DocInteractApi.getLikeNews, and the constructor hands its two schedulers to the base
 * use case.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Adds a comic to the user's favorites through interact/like-news.
 */
public class AddFavoriteUseCase extends BaseRequestUseCase<AddFavoriteParams, LikeDocBean> {

    public AddFavoriteUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<LikeDocBean> buildUseCaseObservable(AddFavoriteParams params) {
        Map<String, String> query = new HashMap<>();
        query.put("docid", params.docId);
        return ServiceCache.create(DocInteractApi.class).getLikeNews(query);
    }
}
