package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Applies a transformer set to an already built CardDetailPresenter through setTransformers.
 */
public final class CardDetailPresenterInjector {
    public static void injectTransformers(CardDetailPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        instance.setTransformers(transformers);
    }
}
