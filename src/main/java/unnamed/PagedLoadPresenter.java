/*
 * Adapts CardLoader.loadInitialPage to the BaseLoadPresenter pipeline, running it on the
 * schedulers given to the base class. execute forwards the caller's own InitialPageRequest to run.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * Loads the page a list already holds, to show it before the first refresh.
 */
public class PagedLoadPresenter<Item> extends BaseLoadPresenter<Item, CardRequest2, CardBatch<Item>> {
    private final CardLoader<Item> loader;

    public PagedLoadPresenter(CardLoader<Item> loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.loader = loader;
    }

    public void execute(InitialPageRequest request, Observer<CardBatch<Item>> observer) {
        run(loader.loadInitialPage(request), observer);
    }

    /**
     * Ignores its CardRequest2 and asks for a fresh InitialPageRequest instead.
     */
    @Override
    protected Observable<CardBatch<Item>> buildObservable(CardRequest2 request) {
        return loader.loadInitialPage(new InitialPageRequest());
    }
}
