/*
 * Hands a transformer set to a MiguProgramPresenter through its setTransformers, after the
 * presenter has been constructed.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class MiguProgramPresenterInjector {
  public static void injectTransformers(MiguProgramPresenter instance, Set<ObservableTransformer<NewsListPage, NewsListPage>> transformers) {
    instance.setTransformers(transformers);
  }
}
