/*
 * Sets a ChannelItem transformer set on an already built CardFeedPresenter through
 * setTransformers, for CardFeedPresenterFactory.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardFeedPresenterInjector {

    public static void injectTransformers(CardFeedPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        instance.setTransformers(transformers);
    }
}
