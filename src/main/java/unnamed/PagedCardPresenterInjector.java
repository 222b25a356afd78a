/*
 * Sets a CardBatch<Card> transformer set on an already built PagedCardPresenter through
 * setTransformers, for PagedCardPresenterFactory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PagedCardPresenterInjector {
    public static void injectTransformers(PagedCardPresenter instance, Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
