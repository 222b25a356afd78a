/*
 * A Dagger factory that resolves the context and the discovery helper only when get() runs, so
 * each view receives whatever the providers return at that moment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new "my discover" list view, showing the helper's rows, on each get().
 */
public final class RefreshListViewFactory implements Factory<DiscoveryRefreshListView> {
  private final Provider<Context> contextProvider;
  private final Provider<DiscoveryHelper> helperProvider;

  public RefreshListViewFactory(Provider<Context> contextProvider, Provider<DiscoveryHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public DiscoveryRefreshListView get() {
    // Both providers are asked on every call; the view is always new, while sharing the helper
    // depends on the helper provider's scope.
    return new DiscoveryRefreshListView(contextProvider.get(), helperProvider.get());
  }

  public static RefreshListViewFactory create(Provider<Context> contextProvider, Provider<DiscoveryHelper> helperProvider) {
    return new RefreshListViewFactory(contextProvider, helperProvider);
  }
}
