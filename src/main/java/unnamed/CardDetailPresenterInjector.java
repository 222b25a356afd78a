package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Applies a transformer set to an already built CardDetailPresenter through setTransformers.
 * Sets the transformer set on the detail presenter through its public setter after construction:
 * a ChannelItem set, or a CardListResult&lt;Card&gt; set for the presenter built from a UgcRepository.
 */
public final class CardDetailPresenterInjector {
    @SuppressWarnings("unchecked")
    public static void injectTransformers(CardDetailPresenter instance, Set<? extends ObservableTransformer<?, ?>> transformers) {
        instance.setTransformers((Set) transformers);
    }
}
