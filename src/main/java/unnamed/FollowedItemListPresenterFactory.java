/*
 * Builds the followed-list presenter for dependency injection by taking a refresh presenter and a
 * user token string from two providers and passing both to the presenter's constructor. The
 * instance get() and the static provideInstance share one construction path, and create() only
 * wraps the two providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

/**
 * Each call builds a new presenter from the results of get() on the refresh presenter and token
 * arguments. Nothing is shared between calls.
 */
public final class FollowedItemListPresenterFactory implements Factory {
  /**
   * Supplies the refresh presenter; its get() runs once per presenter built, before the token
   * provider is queried.
   */
  private final Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider;

  /**
   * Supplies the user token string that becomes the presenter's second constructor argument.
   */
  private final Provider<String> utkProvider;

  public FollowedItemListPresenterFactory(
      Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider, Provider<String> utkProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.utkProvider = utkProvider;
  }

  public FollowedItemListPresenter get() {
    return provideInstance(refreshPresenterProvider, utkProvider);
  }

  public static FollowedItemListPresenter provideInstance(
      Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider, Provider<String> utkProvider) {
    return new FollowedItemListPresenter(refreshPresenterProvider.get(), utkProvider.get());
  }

  public static FollowedItemListPresenterFactory create(
      Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider, Provider<String> utkProvider) {
    return new FollowedItemListPresenterFactory(refreshPresenterProvider, utkProvider);
  }
}
