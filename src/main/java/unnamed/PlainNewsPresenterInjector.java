/*
 * Injects transformers by passing the given set to the presenter's addTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PlainNewsPresenterInjector {
  public static void injectTransformers(PlainNewsPresenter instance, Set<ObservableTransformer<ChannelItem, ChannelItem>> transformers) {
    instance.addTransformers(transformers);
  }
}
