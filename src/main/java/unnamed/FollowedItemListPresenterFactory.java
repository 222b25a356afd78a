package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

/**
 * Each call builds a new presenter from the results of b() on the refresh presenter and token
 * arguments. Nothing is shared between calls.
 */
public final class FollowedItemListPresenterFactory implements iby {
  private final ids<FollowedItemListRefreshPresenter> refreshPresenterProvider;

  private final ids<String> utkProvider;

  @Override
  public Object b() {
    return get();
  }

  public FollowedItemListPresenterFactory(
      ids<FollowedItemListRefreshPresenter> refreshPresenterProvider, ids<String> utkProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.utkProvider = utkProvider;
  }

  public FollowedItemListPresenter get() {
    return provideInstance(refreshPresenterProvider, utkProvider);
  }

  /**
   * The argument order matters: the refresh presenter comes first, then the user token.
   */
  public static FollowedItemListPresenter provideInstance(
      ids<FollowedItemListRefreshPresenter> refreshPresenterProvider, ids<String> utkProvider) {
    return new FollowedItemListPresenter(refreshPresenterProvider.b(), utkProvider.b());
  }

  public static FollowedItemListPresenterFactory create(
      ids<FollowedItemListRefreshPresenter> refreshPresenterProvider, ids<String> utkProvider) {
    return new FollowedItemListPresenterFactory(refreshPresenterProvider, utkProvider);
  }
}
