/*
 * Reorders the cards of each ListResponse flowing through the stream so sticky cards come first,
 * keeping each group's incoming order; other emissions pass through unchanged. The work runs in
 * doOnNext and rearranges response.cards in place, so downstream gets the same response object,
 * reordered.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * Orders a list response in place: sticky cards first, each group in the order it came in.
 */
public class CardSortTransformer<Response> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                // Emissions that are not a ListResponse are passed on untouched.
                if (response instanceof ListResponse) {
                    sort((ListResponse<?>) response);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sort(ListResponse<?> response) {
        // The list is changed in place, so it must be mutable: clear and addAll run on it.
        List<Object> cards = (List<Object>) response.cards;
        List<Object> sticky = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Object item : cards) {
            if (item instanceof Card && ((Card) item).isSticky()) {
                sticky.add(item);
            } else {
                others.add(item);
            }
        }
        // With no sticky card the order is already right, so the list is left alone; otherwise [A,
        // S1, B, S2] becomes [S1, S2, A, B].
        if (sticky.isEmpty()) {
            return;
        }
        cards.clear();
        cards.addAll(sticky);
        cards.addAll(others);
    }
}
