/*
 * Dagger factory that builds a new VerticalRefreshPresenter on every get call. It keeps three
 * providers, for the refresh data source, the list presenter and the refresh config. The static
 * createRefreshPresenter resolves each provider once and passes the results to the constructor in
 * that order. get and getRefreshPresenter both go through it.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

/**
 * An {@link Factory} for creating objects of type {@link VerticalRefreshPresenter}.
 */
public final class VerticalRefreshPresenterFactory implements Factory {
  private final Provider<RefreshDataSource> refreshDataProvider;

  private final Provider<UgcListPresenter> refreshRepoProvider;

  private final Provider<RefreshConfig> refreshConfigProvider;

  public VerticalRefreshPresenterFactory(
      Provider<RefreshDataSource> refreshDataProvider,
      Provider<UgcListPresenter> refreshRepoProvider,
      Provider<RefreshConfig> refreshConfigProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.refreshRepoProvider = refreshRepoProvider;
    this.refreshConfigProvider = refreshConfigProvider;
  }

  @Override
  public Object get() {
    return getRefreshPresenter();
  }

  public VerticalRefreshPresenter getRefreshPresenter() {
    return createRefreshPresenter(refreshDataProvider, refreshRepoProvider, refreshConfigProvider);
  }

  public static VerticalRefreshPresenterFactory create(
      Provider<RefreshDataSource> refreshDataProvider,
      Provider<UgcListPresenter> refreshRepoProvider,
      Provider<RefreshConfig> refreshConfigProvider) {
    return new VerticalRefreshPresenterFactory(refreshDataProvider, refreshRepoProvider, refreshConfigProvider);
  }

  public static VerticalRefreshPresenter createRefreshPresenter(
      Provider<RefreshDataSource> refreshDataProvider,
      Provider<UgcListPresenter> refreshRepoProvider,
      Provider<RefreshConfig> refreshConfigProvider) {
    // A provider that creates new instances gives every presenter its own collaborators; scoped
    // providers give all of them the same ones.
    return new VerticalRefreshPresenter(refreshDataProvider.get(), refreshRepoProvider.get(), refreshConfigProvider.get());
  }
}
