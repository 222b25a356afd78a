/*
 * Refresh presenter for play-history pages built on PlayHistoryListUseCase; unlike
 * PlayHistoryListController, it adds only the default card filter and no empty or error handlers.
 */
package unnamed;

import io.reactivex.Scheduler;

public class PlayHistoryListPresenter extends BaseRefreshPresenter<CategoryInfo, HistoryRequestParams, HistoryPage> {
    public PlayHistoryListPresenter(PlayHistoryListUseCase useCase,
                                    Scheduler ioScheduler, Scheduler mainScheduler) {
        super(useCase, ioScheduler, mainScheduler);
        addHandler(new DefaultCardFilter());
    }
}
