package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;

/**
 * Builds PushNewsListPresenter from the list data, the refresh presenter and the two store use
 * cases. Each b() creates a new presenter and pulls every dependency from its provider at that
 * moment.
 */
public final class PushNewsListPresenterFactory implements iby {
  private final ids<PushNewsListData> listDataProvider;

  private final ids<PushNewsListRefreshPresenter> refreshPresenterProvider;

  private final ids<StoreResetUseCase> loadPresenterProvider;

  private final ids<StoreDrainUseCase> pagePresenterProvider;

  public PushNewsListPresenterFactory(ids<PushNewsListData> listDataProvider, ids<PushNewsListRefreshPresenter> refreshPresenterProvider, ids<StoreResetUseCase> loadPresenterProvider, ids<StoreDrainUseCase> pagePresenterProvider) {
    this.listDataProvider = listDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.loadPresenterProvider = loadPresenterProvider;
    this.pagePresenterProvider = pagePresenterProvider;
  }

  public PushNewsListPresenter providePresenter() {
    return newPresenter(listDataProvider, refreshPresenterProvider, loadPresenterProvider, pagePresenterProvider);
  }

  /**
   * Argument order must match the PushNewsListPresenter constructor: list data, refresh presenter,
   * reset use case, drain use case.
   */
  public static PushNewsListPresenter newPresenter(ids<PushNewsListData> listDataProvider, ids<PushNewsListRefreshPresenter> refreshPresenterProvider, ids<StoreResetUseCase> loadPresenterProvider, ids<StoreDrainUseCase> pagePresenterProvider) {
    return new PushNewsListPresenter(listDataProvider.b(), refreshPresenterProvider.b(), loadPresenterProvider.b(), pagePresenterProvider.b());
  }

  public static PushNewsListPresenterFactory create(ids<PushNewsListData> listDataProvider, ids<PushNewsListRefreshPresenter> refreshPresenterProvider, ids<StoreResetUseCase> loadPresenterProvider, ids<StoreDrainUseCase> pagePresenterProvider) {
    return new PushNewsListPresenterFactory(listDataProvider, refreshPresenterProvider, loadPresenterProvider, pagePresenterProvider);
  }

  @Override
  public Object b() {
    return providePresenter();
  }
}
