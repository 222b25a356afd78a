/*
 * Sets the transformer set on a CardListPresenter3 that has already been constructed, by calling
 * its setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenterInjector3 {
    public static void injectTransformers(CardListPresenter3 instance, Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
