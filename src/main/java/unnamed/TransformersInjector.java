/*
 * Hands a ThemeItem transformer set to an already constructed ThemeDiscoverPresenter through its
 * setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersInjector {
  public static void injectTransformers(ThemeDiscoverPresenter instance,
      Set<ObservableTransformer<ThemeItem, ThemeItem>> transformers) {
    instance.setTransformers(transformers);
  }
}
