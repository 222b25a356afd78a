/*
 * Builds four transformer sets over three result types: CardResult, CardBatch and CardListResult2,
 * all of Card. Each method returns a new LinkedHashSet, so callers do not share sets and the order
 * added is the order of iteration, filter first and sort second. Only fullTransformers adds
 * BaseErrorHandler and a SourceTransformer after those two.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the transformer sets applied to the card results.
 */
public class TransformerSetModule2 {

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> basicTransformers() {
        // LinkedHashSet keeps insertion order, so iteration yields the filter before the sort.
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer());
        transformers.add(new CardSortTransformer());
        return transformers;
    }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> listTransformers() {
        Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer());
        transformers.add(new CardSortTransformer());
        return transformers;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> fullTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer());
        transformers.add(new CardSortTransformer());
        // The error handler and source transformer follow filter and sort in iteration order.
        transformers.add(new BaseErrorHandler());
        transformers.add(new SourceTransformer(14));
        return transformers;
    }

    public Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> pushTransformers() {
        Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new CardFilterTransformer());
        transformers.add(new CardSortTransformer());
        return transformers;
    }
}
