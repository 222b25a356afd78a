/*
 * Passes a CardListResult2 of Card transformer set to an existing BaseRefreshPresenter2 by calling
 * its applyTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands the transformer set to a BaseRefreshPresenter2.
 */
public final class BaseRefreshPresenterInjector {

    /**
     * The presenter must already be built and non-null; the set is handed over as given.
     */
    public static void injectTransformers(
            BaseRefreshPresenter2 instance, Set<ObservableTransformer<CardListResult2<Card>, CardListResult2<Card>>> transformers) {
        instance.applyTransformers(transformers);
    }
}
