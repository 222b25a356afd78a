package unnamed;

import io.reactivex.Scheduler;

/**
 * Re-emits a list's cards after they changed, through the list's card transformers.
 */
public class ListPresenter extends BaseCardFeedPresenter {

    public ListPresenter(ListFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(fetcher, subscribeScheduler, observeScheduler);
    }
}
