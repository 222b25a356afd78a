/*
 * Serves a card list from a repository through the inherited cards list; fetchList loads from the
 * repository and refreshes that list, while the next-page and cached calls return the current list
 * unchanged. Every result reports no further pages.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class CardFeedDataSource extends CardListStore implements RequestHandler<Card, CardRequest2, CardListResult2<Card>> {

    private final CardRepository cardRepo;

    public CardFeedDataSource(CardFinder context, CardRepository cardRepo) {
        super(context);
        this.cardRepo = cardRepo;
    }

    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest2 request) {
        return cardRepo.getCards()
                .compose(new CacheRefresher<Card>(cards))
                .flatMap(new Function<List<Card>, ObservableSource<CardListResult2<Card>>>() {
                    @Override
                    public ObservableSource<CardListResult2<Card>> apply(List<Card> cards) throws Exception {
                        // The lambda's parameter shadows the field, so the outer instance is named
                        // to emit the stored list rather than the repository's list.
                        return Observable.just(new CardListResult2<>(CardFeedDataSource.this.cards, false));
                    }
                });
    }

    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest2 request) {
        // No request is made; the current list is returned with hasMore false.
        return Observable.just(new CardListResult2<>(cards, false));
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest2 request) {
        return Observable.just(new CardListResult2<>(cards, false));
    }
}
