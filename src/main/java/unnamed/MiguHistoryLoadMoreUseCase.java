/*
 * A refresh presenter over Card items, ListQuery requests and CardListResult answers whose data
 * comes from a MiguHistoryRepository; it adds nothing to what BaseRefreshPresenter does.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Passes the repository and both schedulers unchanged to BaseRefreshPresenter.
 */
public class MiguHistoryLoadMoreUseCase
        extends BaseRefreshPresenter<Card, ListQuery, CardListResult> {
    public MiguHistoryLoadMoreUseCase(MiguHistoryRepository source,
                              Scheduler subscribeScheduler,
                              Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
