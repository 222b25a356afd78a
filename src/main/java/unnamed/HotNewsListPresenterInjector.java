/*
 * Member-injection helper: it applies the ChannelItem transformer set to an existing
 * HotNewsListPresenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotNewsListPresenterInjector {
	public static void injectTransformers(HotNewsListPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
        instance.setTransformers(transformers);
	}
}
