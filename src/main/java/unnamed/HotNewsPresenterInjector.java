/*
 * Member-injection helper that applies the ChannelItem transformer set to a HotNewsPresenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotNewsPresenterInjector {
	public static void injectTransformers(HotNewsPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        instance.setTransformers(transformers);
	}
}
