/*
 * Creates ThemeDiscoverListRefreshPresenter from three parts: a ThemeDiscoverPresenter, a
 * ThemeDiscoverRepository and a ThemeCardPresenter, each pulled from its provider and passed to
 * the constructor in that order. Its output type matches the refresh presenter provider that
 * ThemeDiscoverPresenterFactory takes.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;

public final class ThemeDiscoverRefreshPresenterFactory implements Factory {
  private final Provider<ThemeDiscoverPresenter> presenterProvider;

  /**
   * Supplies the ThemeDiscoverRepository that goes in as the second constructor argument.
   */
  private final Provider<ThemeDiscoverRepository> logicProvider;

  private final Provider<ThemeCardPresenter> cardPresenterProvider;

  public ThemeDiscoverRefreshPresenterFactory(
      Provider<ThemeDiscoverPresenter> presenterProvider,
      Provider<ThemeDiscoverRepository> logicProvider,
      Provider<ThemeCardPresenter> cardPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.logicProvider = logicProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  /**
   * Uses the providers captured at creation.
   */
  public ThemeDiscoverListRefreshPresenter get() {
    return newPresenter(
        presenterProvider,
        logicProvider,
        cardPresenterProvider);
  }

  public static ThemeDiscoverListRefreshPresenter newPresenter(
      Provider<ThemeDiscoverPresenter> presenterProvider,
      Provider<ThemeDiscoverRepository> logicProvider,
      Provider<ThemeCardPresenter> cardPresenterProvider) {
    // Providers are read in argument order, and a new refresh presenter is built on every call.
    return new ThemeDiscoverListRefreshPresenter(presenterProvider.get(), logicProvider.get(), cardPresenterProvider.get());
  }

  public static ThemeDiscoverRefreshPresenterFactory create(
      Provider<ThemeDiscoverPresenter> presenterProvider,
      Provider<ThemeDiscoverRepository> logicProvider,
      Provider<ThemeCardPresenter> cardPresenterProvider) {
    return new ThemeDiscoverRefreshPresenterFactory(presenterProvider, logicProvider, cardPresenterProvider);
  }
}
