package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The push history page's list: the pushes the server sent the user (push/get-push-history with no
 * key), all in one page. An empty history ends in the list's empty-data error.
 */
public class PushHistoryDataSource extends CardListStore implements RefreshDataSource, CardLoader<Card> {

    private final PushHistoryTaskLoader loader;

    public PushHistoryDataSource(PushHistoryTaskLoader loader, CardFinder finder) {
        super(finder);
        this.loader = loader;
    }

    /** Nothing is held before the first page. */
    @Override
    public Observable<CardBatch<Card>> loadInitialPage(InitialPageRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest2 request) {
        return loader.loadTask("")
                .compose(new BasicListPipeline<PushTask, Card>(cards))
                .map(new Function<PushTask, CardListResult2<Card>>() {
                    @Override
                    public CardListResult2<Card> apply(PushTask task) {
                        return new CardListResult2<>(cards, false);
                    }
                });
    }

    /** The history is one page: the page after those held is the whole history again. */
    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest2 request) {
        return fetchList(request);
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest2 request) {
        return Observable.just(new CardListResult2<>(cards, false));
    }
}
