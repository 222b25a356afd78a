package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

/**
 * Each get() or b() call builds a new refresh presenter from the repository and data source
 * arguments. Nothing is cached between calls.
 */
public final class FollowedItemListRefreshPresenterFactory implements iby {
  private final ids<FollowedListRepository> repositoryProvider;

  private final ids<FollowedListDataSource> dataSourceProvider;

  @Override
  public Object b() {
    return get();
  }

  public FollowedItemListRefreshPresenterFactory(ids<FollowedListRepository> repositoryProvider,
      ids<FollowedListDataSource> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public FollowedItemListRefreshPresenter get() {
    return provideInstance(repositoryProvider, dataSourceProvider);
  }

  public static FollowedItemListRefreshPresenter provideInstance(
      ids<FollowedListRepository> repositoryProvider, ids<FollowedListDataSource> dataSourceProvider) {
    return new FollowedItemListRefreshPresenter(repositoryProvider.b(), dataSourceProvider.b());
  }

  public static FollowedItemListRefreshPresenterFactory create(
      ids<FollowedListRepository> repositoryProvider, ids<FollowedListDataSource> dataSourceProvider) {
    return new FollowedItemListRefreshPresenterFactory(repositoryProvider, dataSourceProvider);
  }
}
