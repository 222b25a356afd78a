/*
 * Hands a ChannelNewsCardRefresher its ChannelCardList transformer set by calling the refresher's
 * setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelNewsCardRefresherInjector {
    public static void injectTransformers(ChannelNewsCardRefresher refresher, Set<ObservableTransformer<ChannelCardList, ChannelCardList>> set) {
        refresher.setTransformers(set);
    }
}
