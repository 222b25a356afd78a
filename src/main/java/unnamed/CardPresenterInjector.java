/*
 * Sets a CardResult<Card> transformer set on a built presenter through setTransformers. One
 * overload takes a CardPresenter2, the other a CardPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPresenterInjector {
    public static void injectTransformers(CardPresenter2 instance, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.setTransformers(transformers);
    }

    /**
     * Overload for the presenter that CardPresenterFactory builds from a UgcRepository.
     */
    public static void injectTransformers(CardPresenter presenter,
        Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        presenter.setTransformers(transformers);
    }
}
