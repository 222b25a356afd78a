/*
 * Serves push history pages for the RequestHandler calls by casting each CardRequest2 to
 * PushHistoryRequest. A network load runs the loader's task for the request key, passes it through
 * BasicListPipeline over the inherited cards list and ResultLogger2, then records the task's
 * channel in a field. That channel is the state shared with fetchCachedPage, which wraps the same
 * cards with the last channel seen, or null before any network load finishes; fetchNextPage emits
 * nothing and completes.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class PushHistoryRepository extends CardListStore implements RequestHandler {

    private final PushHistoryTaskLoader loader;

    private PushNewsListHeader channel;

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        // A request of another CardRequest2 type throws ClassCastException here; the same holds
        // for the other two overrides.
        return fetchCachedPage((PushHistoryRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return fetchEmptyPage((PushHistoryRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return fetchNetworkPage((PushHistoryRequest) request);
    }

    public PushHistoryRepository(PushHistoryTaskLoader loader, CardFinder finder) {
        super(finder);
        this.loader = loader;
    }

    public Observable<PushHistoryResult> fetchNetworkPage(PushHistoryRequest request) {
        return loader.loadTask(request.key)
                .compose(new BasicListPipeline<>(cards))
                .doOnNext(new ResultLogger2<>())
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object result) throws Exception {
                        return toResult((PushTask) result);
                    }

                    // Remembers the channel of the finished task and wraps the current cards with it.
                    public ObservableSource<PushHistoryResult> toResult(PushTask task) {
                        channel = task.getChannel();
                        return Observable.just(new PushHistoryResult(cards, true, channel));
                    }
                });
    }

    public Observable<PushHistoryResult> fetchEmptyPage(PushHistoryRequest request) {
        return Observable.empty();
    }

    public Observable<PushHistoryResult> fetchCachedPage(PushHistoryRequest request) {
        return Observable.just(new PushHistoryResult(cards, true, channel));
    }
}
