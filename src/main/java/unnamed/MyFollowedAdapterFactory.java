package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;

/**
 * Each get() or b() call builds a new adapter. Nothing is cached.
 */
public final class MyFollowedAdapterFactory implements iby {
  private final ids<FollowedItemListPresenter> presenterProvider;

  private final ids<Context> contextProvider;

  @Override
  public Object b() {
    return get();
  }

  public MyFollowedAdapterFactory(ids<FollowedItemListPresenter> presenterProvider, ids<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  public MyFollowedAdapter get() {
    return provideMyFollowedAdapter(presenterProvider, contextProvider);
  }

  /**
   * Calls b() on both arguments once, then passes the results to the adapter constructor.
   */
  public static MyFollowedAdapter provideMyFollowedAdapter(ids<FollowedItemListPresenter> presenterProvider, ids<Context> contextProvider) {
    return new MyFollowedAdapter(presenterProvider.b(), contextProvider.b());
  }

  public static MyFollowedAdapterFactory create(ids<FollowedItemListPresenter> presenterProvider, ids<Context> contextProvider) {
    return new MyFollowedAdapterFactory(presenterProvider, contextProvider);
  }
}
