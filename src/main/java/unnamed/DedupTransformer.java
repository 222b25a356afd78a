/*
 * An RxJava transformer that prunes each emitted page as a side step, so the same result object
 * moves on downstream already pruned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Removes, in place, the cards of a page that repeat an earlier card of the page (same id).
 */
public class DedupTransformer<T> implements ObservableTransformer<CardListResult<T>, CardListResult<T>> {

    @Override
    public ObservableSource<CardListResult<T>> apply(Observable<CardListResult<T>> upstream) {
        return upstream.doOnNext(new Consumer<CardListResult<T>>() {
            @Override
            public void accept(CardListResult<T> result) {
                // A fresh set per emission, so a card that repeats one from an earlier page is
                // kept.
                Set<String> seen = new HashSet<>();
                Iterator<T> iterator = result.cards.iterator();
                while (iterator.hasNext()) {
                    T item = iterator.next();
                    // Non-Card items and cards with a null id always stay; add returns false only
                    // on a repeated id, so the first copy is kept: ids a, b, a leave a, b.
                    if (item instanceof Card && ((Card) item).id != null && !seen.add(((Card) item).id)) {
                        // Removal goes through the iterator, so the cards list must allow removal.
                        iterator.remove();
                    }
                }
            }
        });
    }
}
