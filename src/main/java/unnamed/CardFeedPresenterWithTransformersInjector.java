/*
 * Applies a card result transformer set to a card feed presenter through its public
 * setTransformers; the factory calls it right after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardFeedPresenterWithTransformersInjector {
    public static void setTransformers(CardFeedPresenterWithTransformers instance, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
