package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Loads the push history the page already holds, to show it before the first refresh.
 */
public class PushHistoryCache extends PagedLoadPresenter<Card> {

    public PushHistoryCache(CardLoader<Card> loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }
}
