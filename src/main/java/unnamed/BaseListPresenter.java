/*
 * Runs BaseLoadPresenter's pipeline over the repository's cached list rather than its first page,
 * so the transformers, handlers, error handler and schedulers still apply.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Reads the list the repository has cached, without loading.
 */
public class BaseListPresenter<Item, Request extends CardRequest2, Response> extends BaseLoadPresenter<Item, Request, Response> {

    public BaseListPresenter(RequestHandler<Item, Request, Response> repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Response> buildObservable(Request request) {
        return execute(request);
    }

    /**
     * This returns the repository's observable as is; only run applies the pipeline and
     * schedulers.
     */
    public Observable<Response> execute(Request request) {
        return repository.fetchCachedList(request);
    }
}
