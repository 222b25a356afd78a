package unnamed;

import io.reactivex.Scheduler;

/**
 * The first-page step under the name the news and vine modules use.
 */
public class BasePlainNewsPresenter<Item, Request extends CardRequest2, Response> extends BaseLoadPresenter<Item, Request, Response> {

    public BasePlainNewsPresenter(RequestHandler<Item, Request, Response> repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
