/*
 * Factory for the top history presenter, which wraps the refresh presenter; each get() resolves
 * that provider and constructs a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;

public final class XimaHistoryPresenterProvider implements Factory<XimaHistoryPresenter> {
  private final Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider;

  public XimaHistoryPresenterProvider(Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public XimaHistoryPresenter get() {
    return providePresenter(refreshPresenterProvider);
  }

  /**
   * In the component the refresh presenter provider is cached, so presenters built from one
   * component wrap the same refresh presenter.
   */
  public static XimaHistoryPresenter providePresenter(Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
    return new XimaHistoryPresenter(refreshPresenterProvider.get());
  }

  public static XimaHistoryPresenterProvider create(Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
    return new XimaHistoryPresenterProvider(refreshPresenterProvider);
  }
}
