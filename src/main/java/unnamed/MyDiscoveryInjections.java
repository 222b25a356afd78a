/*
 * Static setters that write MyDiscoverFragment's package-private fields, which only works because
 * they share its package. Each one overwrites its field, so a second call replaces the earlier
 * object.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;

/**
 * Sets MyDiscoverFragment's injected fields.
 */
public final class MyDiscoveryInjections {
  public static void injectPresenter(MyDiscoverFragment instance, MyDiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRefreshListView(MyDiscoverFragment instance, DiscoveryRefreshListView refreshListView) {
    instance.refreshListView = refreshListView;
  }

  public static void injectDiscoveryHelper(MyDiscoverFragment instance, DiscoveryHelper discoveryHelper) {
    instance.discoveryHelper = discoveryHelper;
  }
}
