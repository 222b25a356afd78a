package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Passes the repository and both schedulers unchanged to BaseRefreshPresenter.
 */
public class CardListPresenter4
        extends BaseRefreshPresenter<Card, ListQuery, CardListResult> {
    public CardListPresenter4(MiguHistoryRepository source,
                              Scheduler subscribeScheduler,
                              Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
