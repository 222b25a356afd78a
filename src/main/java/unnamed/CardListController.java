/*
 * Binds a base load presenter to the history repository and the two schedulers, then installs a
 * MiguHistoryEmptyErrorHandler as its error handler.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class CardListController
        extends BaseLoadPresenter<Card, ListQuery, CardListResult> {
    public CardListController(MiguHistoryRepository source,
                              Scheduler subscribeScheduler,
                              Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
        setErrorHandler(new MiguHistoryEmptyErrorHandler());
    }
}
