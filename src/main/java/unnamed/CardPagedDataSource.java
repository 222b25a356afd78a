/*
 * Loads cards page by page from a remote source into the inherited cards list. fetchList requests
 * the first page, fetchNextPage requests the page that follows the cards already held, and
 * fetchCachedList returns the held list without a request.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CardPagedDataSource extends CardListStore implements RequestHandler<Card, CardRequest, CardListResult2<Card>> {

    private final RemoteCardSource remoteSource;

    public CardPagedDataSource(CardFinder context, RemoteCardSource remoteSource) {
        super(context);
        this.remoteSource = remoteSource;
    }

    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest request) {
        return remoteSource.loadFirstPage(request)
                .compose(new BasicListPipeline<ListLoadEvent<Card>, Card>(cards))
                .flatMap(new Function<ListLoadEvent<Card>, ObservableSource<CardListResult2<Card>>>() {
                    @Override
                    public ObservableSource<CardListResult2<Card>> apply(ListLoadEvent<Card> events) throws Exception {
                        // The first-page result carries the event's own card list and always
                        // reports more pages.
                        return Observable.just(new CardListResult2<>(events.getCards(), true));
                    }
                });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest request) {
        // cards.size() is read when fetchNextPage is called; with 60 cards held, the request gets
        // 60 and 30.
        return remoteSource.loadNextPage(request, cards.size(), 30)
                .compose(new ListPipeline<ListLoadEvent<Card>, Card>(cards))
                .flatMap(new Function<ListLoadEvent<Card>, ObservableSource<CardListResult2<Card>>>() {
                    @Override
                    public ObservableSource<CardListResult2<Card>> apply(ListLoadEvent<Card> events) throws Exception {
                        // The emitted list is the whole held list, not just the new page, paired
                        // with the event's hasMore flag.
                        return Observable.just(new CardListResult2<>(cards, events.hasMore()));
                    }
                });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest request) {
        return Observable.just(new CardListResult2<>(cards, true));
    }
}
