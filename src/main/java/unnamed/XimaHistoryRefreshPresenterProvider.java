/*
 * Factory for the history refresh presenter: each get() resolves a PlayHistoryListController and a
 * PlayHistoryListPresenter and builds a new refresh presenter from them.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;

public final class XimaHistoryRefreshPresenterProvider implements Factory<XimaHistoryRefreshPresenter> {
  private final Provider<PlayHistoryListController> interactorProvider;

  private final Provider<PlayHistoryListPresenter> fetcherProvider;

  public XimaHistoryRefreshPresenterProvider(Provider<PlayHistoryListController> interactorProvider, Provider<PlayHistoryListPresenter> fetcherProvider) {

    this.interactorProvider = interactorProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public XimaHistoryRefreshPresenter get() {
    return provideRefreshPresenter(interactorProvider, fetcherProvider);
  }

  /**
   * The controller comes first and the list presenter second. In the component both were built
   * over the same cached use case and schedulers, so the refresh presenter's two parts share those
   * instances.
   */
  public static XimaHistoryRefreshPresenter provideRefreshPresenter(Provider<PlayHistoryListController> interactorProvider, Provider<PlayHistoryListPresenter> fetcherProvider) {
    return new XimaHistoryRefreshPresenter(interactorProvider.get(), fetcherProvider.get());
  }

  public static XimaHistoryRefreshPresenterProvider create(Provider<PlayHistoryListController> interactorProvider, Provider<PlayHistoryListPresenter> fetcherProvider) {
    return new XimaHistoryRefreshPresenterProvider(interactorProvider, fetcherProvider);
  }
}
