/*
 * Dagger factory for MovieAdapter that constructs it from a Context and then field-injects the
 * presenter through MovieAdapterInjector.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class MovieAdapterProvider implements Factory<MovieAdapter> {
  private final Provider<Context> contextProvider;
  /**
   * Typed as MiguBasePresenter, so the component passes its MiguHistoryPresenter provider through
   * a raw cast.
   */
  private final Provider<MiguBasePresenter> presenterProvider;

  public MovieAdapterProvider(
      Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MovieAdapter get() {
    return provide(contextProvider, presenterProvider);
  }

  public static MovieAdapter provide(
      Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
    MovieAdapter instance = new MovieAdapter(contextProvider.get());
    // Injection follows construction, so the constructor cannot use the presenter; it is needed
    // only once view holders are created.
    MovieAdapterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static MovieAdapterProvider create(
      Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
    return new MovieAdapterProvider(contextProvider, presenterProvider);
  }
}
