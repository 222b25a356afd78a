/*
 * Builds transformer sets for card-list streams; each call returns a new LinkedHashSet with new
 * transformer instances.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 下游订阅观察者接收的数据加工
 */
public class TransformerModule {

    public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> getDefaultTransformers() {
        // LinkedHashSet keeps insertion order, so iteration yields DedupTransformer, then
        // FetchErrorTransformer, then a LimitTransformer built with 15.
        Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new DedupTransformer<Card>());
        transformers.add(new FetchErrorTransformer());
        transformers.add(new LimitTransformer<Card>(15));
        return transformers;
    }

    public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> getEmptyTransformers() {
        // Holds only a DedupTransformer.
        Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new DedupTransformer<Card>());
        return transformers;
    }
}
