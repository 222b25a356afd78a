package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

/**
 * An {@link InstanceFactory} for creating objects of type {@link VerticalRefreshPresenter}.
 */
public final class VerticalRefreshPresenterFactory implements InstanceFactory {
  private final InstanceProvider<RefreshDataSource> refreshDataProvider;

  private final InstanceProvider<UgcListPresenter> refreshRepoProvider;

  private final InstanceProvider<RefreshConfig> refreshConfigProvider;

  public VerticalRefreshPresenterFactory(
      InstanceProvider<RefreshDataSource> refreshDataProvider,
      InstanceProvider<UgcListPresenter> refreshRepoProvider,
      InstanceProvider<RefreshConfig> refreshConfigProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.refreshRepoProvider = refreshRepoProvider;
    this.refreshConfigProvider = refreshConfigProvider;
  }

  @Override
  public Object get() {
    // Builds a new refresh presenter on every call; nothing is cached.
    return getRefreshPresenter();
  }

  public VerticalRefreshPresenter getRefreshPresenter() {
    return createRefreshPresenter(refreshDataProvider, refreshRepoProvider, refreshConfigProvider);
  }

  public static VerticalRefreshPresenterFactory create(
      InstanceProvider<RefreshDataSource> refreshDataProvider,
      InstanceProvider<UgcListPresenter> refreshRepoProvider,
      InstanceProvider<RefreshConfig> refreshConfigProvider) {
    // Same result as calling the constructor directly.
    return new VerticalRefreshPresenterFactory(refreshDataProvider, refreshRepoProvider, refreshConfigProvider);
  }

  public static VerticalRefreshPresenter createRefreshPresenter(
      InstanceProvider<RefreshDataSource> refreshDataProvider,
      InstanceProvider<UgcListPresenter> refreshRepoProvider,
      InstanceProvider<RefreshConfig> refreshConfigProvider) {
    // Providers are resolved at creation time, in argument order. The order must match the
    // VerticalRefreshPresenter constructor: data source, repo, config.
    return new VerticalRefreshPresenter(refreshDataProvider.get(), refreshRepoProvider.get(), refreshConfigProvider.get());
  }
}
