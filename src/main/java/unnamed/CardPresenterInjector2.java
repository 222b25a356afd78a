/*
 * Sets the CardResult transformer set on an already constructed CardPresenter3 through its
 * setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPresenterInjector2 {
    public static void injectTransformers(CardPresenter3 instance, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
