package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;

/**
 * Combines the theme presenter, repository and card presenter into one
 * ThemeDiscoverListRefreshPresenter. Every get builds a new one.
 */
public final class ThemeDiscoverRefreshPresenterFactory implements iby {
  private final ids<ThemeDiscoverPresenter> presenterProvider;

  private final ids<ThemeDiscoverRepository> logicProvider;

  private final ids<ThemeCardPresenter> cardPresenterProvider;

  public ThemeDiscoverRefreshPresenterFactory(
      ids<ThemeDiscoverPresenter> presenterProvider,
      ids<ThemeDiscoverRepository> logicProvider,
      ids<ThemeCardPresenter> cardPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.logicProvider = logicProvider;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ThemeDiscoverListRefreshPresenter get() {
    return newPresenter(
        presenterProvider,
        logicProvider,
        cardPresenterProvider);
  }

  public static ThemeDiscoverListRefreshPresenter newPresenter(
      ids<ThemeDiscoverPresenter> presenterProvider,
      ids<ThemeDiscoverRepository> logicProvider,
      ids<ThemeCardPresenter> cardPresenterProvider) {
    // Order is presenter, repository, card presenter. Each provider is read once per call.
    return new ThemeDiscoverListRefreshPresenter(presenterProvider.b(), logicProvider.b(), cardPresenterProvider.b());
  }

  public static ThemeDiscoverRefreshPresenterFactory create(
      ids<ThemeDiscoverPresenter> presenterProvider,
      ids<ThemeDiscoverRepository> logicProvider,
      ids<ThemeCardPresenter> cardPresenterProvider) {
    return new ThemeDiscoverRefreshPresenterFactory(presenterProvider, logicProvider, cardPresenterProvider);
  }
}
