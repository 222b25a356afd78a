/*
 * Passes a ChannelNewsCardLoader its ChannelCardList transformer set through the public setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelNewsCardLoaderInjector {
    public static void injectTransformers(ChannelNewsCardLoader loader, Set<ObservableTransformer<ChannelCardList, ChannelCardList>> set) {
        loader.setTransformers(set);
    }
}
