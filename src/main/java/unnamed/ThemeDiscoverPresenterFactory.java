package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;

/**
 * Builds a ThemeDiscoverListPresenter from list data, a refresh presenter and two store use cases.
 * Every get builds a new presenter.
 */
public final class ThemeDiscoverPresenterFactory implements iby {
  private final ids<GetThemeDiscoverListData> listDataProvider;

  private final ids<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider;

  private final ids<StoreResetUseCase> storeProvider;

  /**
   * Despite its name, this field holds the StoreDrainUseCase provider, passed as the fourth
   * constructor argument.
   */
  private final ids<StoreDrainUseCase> filterProvider;

  public ThemeDiscoverPresenterFactory(
      ids<GetThemeDiscoverListData> listDataProvider,
      ids<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      ids<StoreResetUseCase> storeProvider,
      ids<StoreDrainUseCase> filterProvider) {
    this.listDataProvider = listDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.storeProvider = storeProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public ThemeDiscoverListPresenter get() {
    return newPresenter(
        listDataProvider,
        refreshPresenterProvider,
        storeProvider,
        filterProvider);
  }

  public static ThemeDiscoverListPresenter newPresenter(
      ids<GetThemeDiscoverListData> listDataProvider,
      ids<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      ids<StoreResetUseCase> storeProvider,
      ids<StoreDrainUseCase> filterProvider) {
    // Argument order must match the constructor: list data, refresh presenter, StoreResetUseCase,
    // StoreDrainUseCase. Each provider is read once per call.
    return new ThemeDiscoverListPresenter(listDataProvider.b(), refreshPresenterProvider.b(), storeProvider.b(), filterProvider.b());
  }

  public static ThemeDiscoverPresenterFactory create(
      ids<GetThemeDiscoverListData> listDataProvider,
      ids<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      ids<StoreResetUseCase> storeProvider,
      ids<StoreDrainUseCase> filterProvider) {
    return new ThemeDiscoverPresenterFactory(listDataProvider, refreshPresenterProvider, storeProvider, filterProvider);
  }
}
