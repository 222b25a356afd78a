/*
 * Sets a ChannelItem transformer set on an already built CardListPresenter2 through
 * setTransformers, for CardListPresenterFactory2.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenterInjector2 {
    public static void injectTransformers(CardListPresenter2 instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        instance.setTransformers(transformers);
    }
}
