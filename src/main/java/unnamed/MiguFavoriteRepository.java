/*
 * Serves favorite cards to the use cases and keeps every card loaded so far in one list. A
 * first-page load replaces that list and a load-more appends to it. The cached read wraps it
 * again, and dislike goes straight to the data source. The fetch methods cast the generic request
 * to FavoriteRequest, so a request of another type fails with a ClassCastException.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MiguFavoriteRepository implements RequestHandler {

    private MiguDataSource dataSource;
    private List<Card> cards = new ArrayList<>();

    public MiguFavoriteRepository(MiguDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        return getCachedPage((FavoriteRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return loadMore((FavoriteRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return loadFirstPage((FavoriteRequest) request);
    }

    public Observable<FavoriteCardPage> loadFirstPage(FavoriteRequest request) {
        return dataSource.loadCards(request).flatMap(new Function<List<Card>, ObservableSource<FavoriteCardPage>>() {
            @Override
            public ObservableSource<FavoriteCardPage> apply(List<Card> cards) {
                // Inside apply, cards is the fetched page, while MiguFavoriteRepository.this.cards
                // is the held list. An empty page becomes a NullDataException error and leaves the
                // held list untouched.
                if (cards.isEmpty()) {
                    return Observable.error(new NullDataException("Can't get card list !"));
                }
                MiguFavoriteRepository.this.cards.clear();
                MiguFavoriteRepository.this.cards.addAll(cards);
                // Only a full page means more may follow: 30 fetched cards give true, and 29 give
                // false.
                final boolean hasMore = cards.size() == 30;
                return Observable.just(new FavoriteCardPage(MiguFavoriteRepository.this.cards, hasMore));
            }
        });
    }

    public Observable<FavoriteCardPage> loadMore(FavoriteRequest request) {
        // Asks for 30 more cards and also passes the held list's current size, which is 30 after
        // one full first page.
        return dataSource.loadCards(request, cards.size(), 30).flatMap(new Function<List<Card>, ObservableSource<FavoriteCardPage>>() {
            @Override
            public ObservableSource<FavoriteCardPage> apply(List<Card> cards) {
                MiguFavoriteRepository.this.cards.addAll(cards);
                // Any non-empty batch keeps hasMore true, even one shorter than 30, so paging
                // stops only after an empty reply.
                final boolean hasMore = !cards.isEmpty();
                return Observable.just(new FavoriteCardPage(MiguFavoriteRepository.this.cards, hasMore));
            }
        });
    }

    public Observable<FavoriteCardPage> getCachedPage(FavoriteRequest request) {
        // Always reports hasMore as true, whatever was loaded.
        return Observable.just(new FavoriteCardPage(cards, true));
    }

    public Observable<DislikeNewsBean> dislike(DislikeRequest request) {
        return dataSource.submitDislike(request);
    }
}
