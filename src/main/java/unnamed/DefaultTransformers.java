/*
 * Supplies one ordered set for CardListResult2 card streams: filter, then sort, then a
 * CardTransformer. The set is built anew on every call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultTransformers {

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> createTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> set = new LinkedHashSet<>();

        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        set.add(new CardTransformer<>());
        return set;
    }
}
