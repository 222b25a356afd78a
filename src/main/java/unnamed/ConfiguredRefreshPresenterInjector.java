/*
 * Gives an already built ConfiguredRefreshPresenter its CardResult of Card transformer set by
 * calling applyTransformers, which forwards the set to BaseCardFeedPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands the transformer set to a ConfiguredRefreshPresenter.
 */
public final class ConfiguredRefreshPresenterInjector {

    public static void injectTransformers(
            ConfiguredRefreshPresenter instance, Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> transformers) {
        instance.applyTransformers(transformers);
    }
}
