package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * Loads the page after the ones the repository holds.
 */
public class BaseRefreshPresenter<Item, Request extends CardRequest2, Response> extends BaseLoadPresenter<Item, Request, Response> {

    public BaseRefreshPresenter(RequestHandler<Item, Request, Response> repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Response> buildObservable(Request request) {
        return loadComments(request);
    }

    /**
     * The next page; a comment list overrides it to page the other way.
     */
    public Observable<Response> loadComments(Request request) {
        return loadData(request);
    }

    public Observable<Response> loadData(Request request) {
        return repository.fetchNextPage(request);
    }

    public void refresh(Request request, Observer<Response> observer) {
        execute(request, observer);
    }
}
