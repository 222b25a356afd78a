/*
 * Hands a transformer set to a MiguProgramLoadPresenter through its setTransformers, after the
 * presenter has been constructed.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class MiguProgramLoadPresenterInjector {
  public static void injectTransformers(MiguProgramLoadPresenter instance, Set<ObservableTransformer<NewsListPage, NewsListPage>> transformers) {
    instance.setTransformers(transformers);
  }
}
