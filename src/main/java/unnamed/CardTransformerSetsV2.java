/*
 * Builds the fm, secondary and base transformer sets, and each call returns a new
 * insertion-ordered LinkedHashSet of new transformers. The base set is the shared prefix, filter
 * then sort, that the other two extend.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardTransformerSetsV2 {
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> createFmTransformers() {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        // Unlike the list-typed sets, the fm set ends with the subscription-based station filter
        // and is typed on CardResult.
        set.add(new FmStationFilterTransformer<>());
        return set;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> createSecondaryTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        set.add(new CardTransformer<>());
        // 22 is passed as given to SourceTransformer, which is added after CardTransformer.
        set.add(new SourceTransformer<>(22));
        return set;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> createBaseTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<>());
        set.add(new CardSortTransformer<>());
        return set;
    }
}
