/*
 * Provides PushNewsListPresenter by reading four providers and passing their values to its
 * constructor. The static newPresenter lets the same construction run outside a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

/**
 * Builds PushNewsListPresenter from the list data, the refresh presenter and the two store use
 * cases. Each get() creates a new presenter and pulls every dependency from its provider at that
 * moment.
 */
public final class PushNewsListPresenterFactory implements Factory {
  /**
   * List data taken from the module.
   */
  private final Provider<PushNewsListData> listDataProvider;

  /**
   * Refresh presenter that combines the detail, list and card presenters.
   */
  private final Provider<PushNewsListRefreshPresenter> refreshPresenterProvider;

  /**
   * Holds StoreResetUseCase despite the name; passed as the third constructor argument.
   */
  private final Provider<StoreResetUseCase> loadPresenterProvider;

  /**
   * Holds StoreDrainUseCase; passed as the fourth constructor argument.
   */
  private final Provider<StoreDrainUseCase> pagePresenterProvider;

  public PushNewsListPresenterFactory(Provider<PushNewsListData> listDataProvider, Provider<PushNewsListRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> loadPresenterProvider, Provider<StoreDrainUseCase> pagePresenterProvider) {
    this.listDataProvider = listDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.loadPresenterProvider = loadPresenterProvider;
    this.pagePresenterProvider = pagePresenterProvider;
  }

  public PushNewsListPresenter providePresenter() {
    return newPresenter(listDataProvider, refreshPresenterProvider, loadPresenterProvider, pagePresenterProvider);
  }

  public static PushNewsListPresenter newPresenter(Provider<PushNewsListData> listDataProvider, Provider<PushNewsListRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> loadPresenterProvider, Provider<StoreDrainUseCase> pagePresenterProvider) {
    // Argument order must match the constructor: list data, refresh presenter, reset use case,
    // drain use case; getting these builds their own dependencies first.
    return new PushNewsListPresenter(listDataProvider.get(), refreshPresenterProvider.get(), loadPresenterProvider.get(), pagePresenterProvider.get());
  }

  public static PushNewsListPresenterFactory create(Provider<PushNewsListData> listDataProvider, Provider<PushNewsListRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> loadPresenterProvider, Provider<StoreDrainUseCase> pagePresenterProvider) {
    return new PushNewsListPresenterFactory(listDataProvider, refreshPresenterProvider, loadPresenterProvider, pagePresenterProvider);
  }

  @Override
  public Object get() {
    // Raw Factory, so the presenter is returned as Object.
    return providePresenter();
  }
}
