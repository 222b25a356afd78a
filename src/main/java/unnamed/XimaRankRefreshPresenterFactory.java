/*
 * Creates XimaRankRefreshPresenter from the ranking network and the refresh dependencies. It
 * resolves both providers only when get() runs.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;

public final class XimaRankRefreshPresenterFactory implements Factory<XimaRankRefreshPresenter> {
  
  private final Provider<XimaRankNetwork> networkProvider;

  private final Provider<XimaRankRefreshDeps> refreshDepsProvider;

  public XimaRankRefreshPresenterFactory(Provider<XimaRankNetwork> networkProvider,
      Provider<XimaRankRefreshDeps> refreshDepsProvider) {
    this.networkProvider = networkProvider;
    this.refreshDepsProvider = refreshDepsProvider;
  }

  @Override
  public XimaRankRefreshPresenter get() {
    // Each get() builds a new refresh presenter. Through the component only one is made, and the
    // outer XimaRankPresenter wraps it.
    return newRefreshPresenter(networkProvider, refreshDepsProvider);
  }

  public static XimaRankRefreshPresenter newRefreshPresenter(
      Provider<XimaRankNetwork> networkProvider,
      Provider<XimaRankRefreshDeps> refreshDepsProvider) {
    // Both arguments come from providers that the component built on the same repository and
    // scheduler instances, so the network and refresh deps share them.
    return new XimaRankRefreshPresenter(networkProvider.get(), refreshDepsProvider.get());
  }

  public static XimaRankRefreshPresenterFactory create(
      Provider<XimaRankNetwork> networkProvider,
      Provider<XimaRankRefreshDeps> refreshDepsProvider) {
    return new XimaRankRefreshPresenterFactory(networkProvider, refreshDepsProvider);
  }
}
