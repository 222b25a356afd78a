/*
 * Caps every page passing through the stream at limit cards by cutting the tail of its card list
 * before the page goes on.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Keeps, in place, at most the first limit cards of a page.
 */
public class LimitTransformer<T> implements ObservableTransformer<CardListResult<T>, CardListResult<T>> {
    private final int limit;

    public LimitTransformer(int limit) {
        this.limit = limit;
    }

    @Override
    public ObservableSource<CardListResult<T>> apply(Observable<CardListResult<T>> upstream) {
        return upstream.doOnNext(new Consumer<CardListResult<T>>() {
            @Override
            public void accept(CardListResult<T> result) {
                List<T> cards = result.cards;
                if (cards.size() > limit) {
                    // Clearing the subList view removes the tail from result.cards itself; with
                    // limit 3 and 5 cards, indices 3 and 4 go.
                    cards.subList(limit, cards.size()).clear();
                }
            }
        });
    }
}
