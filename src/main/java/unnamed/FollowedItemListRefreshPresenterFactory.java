/*
 * Builds the refresh presenter for the followed list by taking one repository and one data source
 * from providers and passing them to its constructor. get() delegates to the static
 * provideInstance, so both paths build identically, and create() is a static shortcut for the
 * constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

/**
 * Each get() call builds a new refresh presenter from the repository and data source
 * arguments. Nothing is cached between calls.
 */
public final class FollowedItemListRefreshPresenterFactory implements Factory {
  /**
   * Queried once per presenter built, before the data source provider.
   */
  private final Provider<FollowedListRepository> repositoryProvider;

  private final Provider<FollowedListDataSource> dataSourceProvider;

  public FollowedItemListRefreshPresenterFactory(Provider<FollowedListRepository> repositoryProvider,
      Provider<FollowedListDataSource> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public FollowedItemListRefreshPresenter get() {
    return provideInstance(repositoryProvider, dataSourceProvider);
  }

  public static FollowedItemListRefreshPresenter provideInstance(
      Provider<FollowedListRepository> repositoryProvider, Provider<FollowedListDataSource> dataSourceProvider) {
    // Arguments go in constructor order: the repository first, then the data source.
    return new FollowedItemListRefreshPresenter(repositoryProvider.get(), dataSourceProvider.get());
  }

  public static FollowedItemListRefreshPresenterFactory create(
      Provider<FollowedListRepository> repositoryProvider, Provider<FollowedListDataSource> dataSourceProvider) {
    return new FollowedItemListRefreshPresenterFactory(repositoryProvider, dataSourceProvider);
  }
}
