package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Loads the next page of a {@link RefreshDataSource} on the given schedulers.
 */
public class BaseRefreshPresenter2 extends BaseRefreshPresenter<Card, CardRequest2, CardListResult2<Card>> {

    public BaseRefreshPresenter2(RefreshDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }
}
