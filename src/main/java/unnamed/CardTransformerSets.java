/*
 * Builds three named, ordered sets of card-list transformers, and each call makes a new
 * LinkedHashSet holding new transformer instances. Iteration follows insertion order, so in every
 * set the filter comes before the sort.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardTransformerSets {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> createPrimaryTransformers() {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set = new LinkedHashSet<>();

        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        set.add(new CardFilterTransformer2<>());
        return set;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> createSecondaryTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        set.add(new CardTransformer<>());
        set.add(new CardFilterTransformer2<>());
        // The argument 23 is passed as given to SourceTransformer, while the V2 secondary set
        // passes 22.
        set.add(new SourceTransformer<>(23));
        return set;
    }

    /**
     * The default set holds the same three transformers, in the same order, as the primary set.
     * The two differ only in their declared element type.
     */
    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> createDefaultTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> set = new LinkedHashSet<>();

        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        set.add(new CardFilterTransformer2<>());
        return set;
    }
}
