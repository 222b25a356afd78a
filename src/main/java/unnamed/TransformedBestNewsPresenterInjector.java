/*
 * Injects transformers into a TransformedBestNewsPresenter, whose addTransformers adds an
 * InterestStickyCardFilter to the given set.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformedBestNewsPresenterInjector {
  public static void injectTransformers(TransformedBestNewsPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
    instance.addTransformers(transformers);
  }
}
