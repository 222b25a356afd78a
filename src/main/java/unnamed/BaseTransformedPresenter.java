package unnamed;

import io.reactivex.Scheduler;

/**
 * The next-page step under the name the news and vine modules use.
 */
public class BaseTransformedPresenter<Item, Request extends CardRequest2, Response> extends BaseRefreshPresenter<Item, Request, Response> {

    public BaseTransformedPresenter(RequestHandler<Item, Request, Response> repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
