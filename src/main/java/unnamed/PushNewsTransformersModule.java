/*
 * Builds the three transformer sets for the push-news pipelines as LinkedHashSets, so iteration
 * follows insertion order: filter, sort, then push marking, with BaseErrorHandler before the
 * marking in the article set only. Every call builds new sets and new transformer instances. The
 * push flag is true only when the given RefreshData and its pushMeta are both non-null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushNewsTransformersModule {

    /**
     * CardResult set for the card presenter; it contains no error handler.
     */
    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> createCardTransformers(RefreshData refreshData) {
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers = new LinkedHashSet<>();

        transformers.add(new CardFilterTransformer<CardResult<Card>>());
        transformers.add(new CardSortTransformer<CardResult<Card>>());
        // The flag is false for null RefreshData or null pushMeta, so marking is then a no-op.
        transformers.add(new PushMetaCardTransformer<CardResult<Card>>(refreshData != null && refreshData.pushMeta != null));
        return transformers;
    }

    /**
     * PushHistoryResult set for the detail presenter.
     */
    public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> createArticleTransformers(RefreshData refreshData) {
        Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers = new LinkedHashSet<>();

        transformers.add(new CardFilterTransformer<PushHistoryResult>());
        transformers.add(new CardSortTransformer<PushHistoryResult>());
        // The error handler sits between sort and push marking in insertion order.
        transformers.add(new BaseErrorHandler<PushHistoryResult>());
        transformers.add(new PushMetaCardTransformer<PushHistoryResult>(refreshData != null && refreshData.pushMeta != null));
        return transformers;
    }

    /**
     * Same as the article set without BaseErrorHandler; used for the list presenter.
     */
    public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> createPushTransformers(RefreshData refreshData) {
        Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers = new LinkedHashSet<>();

        transformers.add(new CardFilterTransformer<PushHistoryResult>());
        transformers.add(new CardSortTransformer<PushHistoryResult>());
        transformers.add(new PushMetaCardTransformer<PushHistoryResult>(refreshData != null && refreshData.pushMeta != null));
        return transformers;
    }
}
