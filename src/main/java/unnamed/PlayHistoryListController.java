/*
 * Load presenter for play-history pages that runs PlayHistoryListUseCase on the given schedulers
 * and adds a card filter, an empty-refresh handler and the no-content error handler.
 */
package unnamed;

import io.reactivex.Scheduler;

public class PlayHistoryListController extends BaseLoadPresenter<CategoryInfo, HistoryRequestParams, HistoryPage> {
    public PlayHistoryListController(PlayHistoryListUseCase useCase,
                                     Scheduler ioScheduler, Scheduler mainScheduler) {
        super(useCase, ioScheduler, mainScheduler);
        addHandler(new DefaultCardFilter());
        addHandler(new EmptyRefreshHandler());
        addHandler(new NoContentErrorHandler());
    }
}
