/*
 * Binds its base class to Card, FavoriteRequest and FavoriteCardPage. The repository and both
 * schedulers pass straight through to it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class FavoriteLoadMoreUseCase extends BaseRefreshPresenter<Card, FavoriteRequest, FavoriteCardPage> {
    public FavoriteLoadMoreUseCase(MiguFavoriteRepository requestHandler, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        super(requestHandler, executeScheduler, postExecutionScheduler);
    }


}
