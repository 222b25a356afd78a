/*
 * Sets the ChannelItem transformer set on a constructed ChannelItemPresenter through its
 * setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelItemPresenterInjector {
    public static void injectTransformers(ChannelItemPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        instance.setTransformers(transformers);
    }
}
