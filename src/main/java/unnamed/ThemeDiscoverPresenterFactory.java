/*
 * Creates ThemeDiscoverListPresenter from four providers: the list request data, a refresh
 * presenter and two store use cases, pulled in that order and passed straight to the constructor.
 * Unlike the base and card presenter factories, nothing is injected after construction. get uses
 * the providers given at creation; the static newPresenter and create serve callers that hold
 * their own providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;

public final class ThemeDiscoverPresenterFactory implements Factory {
  private final Provider<GetThemeDiscoverListData> listDataProvider;

  private final Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider;

  /**
   * Supplies the StoreResetUseCase, passed as the third argument.
   */
  private final Provider<StoreResetUseCase> storeProvider;

  /**
   * Supplies the StoreDrainUseCase, which goes in as the constructor's fourth argument.
   */
  private final Provider<StoreDrainUseCase> filterProvider;

  public ThemeDiscoverPresenterFactory(
      Provider<GetThemeDiscoverListData> listDataProvider,
      Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> storeProvider,
      Provider<StoreDrainUseCase> filterProvider) {
    this.listDataProvider = listDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.storeProvider = storeProvider;
    this.filterProvider = filterProvider;
  }

  public ThemeDiscoverListPresenter get() {
    return newPresenter(
        listDataProvider,
        refreshPresenterProvider,
        storeProvider,
        filterProvider);
  }

  public static ThemeDiscoverListPresenter newPresenter(
      Provider<GetThemeDiscoverListData> listDataProvider,
      Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> storeProvider,
      Provider<StoreDrainUseCase> filterProvider) {
    // Each provider is called once per presenter, and a new presenter comes back every time, even
    // if the providers return shared objects.
    return new ThemeDiscoverListPresenter(listDataProvider.get(), refreshPresenterProvider.get(), storeProvider.get(), filterProvider.get());
  }

  public static ThemeDiscoverPresenterFactory create(
      Provider<GetThemeDiscoverListData> listDataProvider,
      Provider<ThemeDiscoverListRefreshPresenter> refreshPresenterProvider,
      Provider<StoreResetUseCase> storeProvider,
      Provider<StoreDrainUseCase> filterProvider) {
    return new ThemeDiscoverPresenterFactory(listDataProvider, refreshPresenterProvider, storeProvider, filterProvider);
  }
}
