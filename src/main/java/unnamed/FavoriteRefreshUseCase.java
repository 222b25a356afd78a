/*
 * Builds a use case over the favorites repository. Unlike FavoriteLoadUseCase and
 * FavoriteLoadMoreUseCase, it installs FavoriteEmptyErrorHandler, so a NullDataException gets the
 * favorites empty tip.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class FavoriteRefreshUseCase extends BaseLoadPresenter<Card, FavoriteRequest, FavoriteCardPage> {
    public FavoriteRefreshUseCase(MiguFavoriteRepository requestHandler, Scheduler executeScheduler, Scheduler postExecutionScheduler) {
        super(requestHandler, executeScheduler, postExecutionScheduler);
        setErrorHandler(new FavoriteEmptyErrorHandler());
    }
}
