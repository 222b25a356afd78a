/*
 * Supplies the followed-list adapter to the injection graph from a presenter provider and a
 * context provider. get() delegates to the static provideMyFollowedAdapter, and create() only
 * wraps the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;

/**
 * Each get() call builds a new adapter. Nothing is cached.
 */
public final class MyFollowedAdapterFactory implements Factory {
  /**
   * The presenter this yields becomes the adapter's presenter, so the adapter and the fragment
   * share one only if the provider returns the same instance.
   */
  private final Provider<FollowedItemListPresenter> presenterProvider;

  /**
   * The adapter uses this context to inflate rows, read strings and launch screens.
   */
  private final Provider<Context> contextProvider;

  public MyFollowedAdapterFactory(Provider<FollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  public MyFollowedAdapter get() {
    return provideMyFollowedAdapter(presenterProvider, contextProvider);
  }

  /**
   * Calls get() on both arguments once, then passes the results to the adapter constructor.
   */
  public static MyFollowedAdapter provideMyFollowedAdapter(Provider<FollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
    return new MyFollowedAdapter(presenterProvider.get(), contextProvider.get());
  }

  public static MyFollowedAdapterFactory create(Provider<FollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
    return new MyFollowedAdapterFactory(presenterProvider, contextProvider);
  }
}
