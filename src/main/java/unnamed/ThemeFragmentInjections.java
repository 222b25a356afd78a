/*
 * Writes a presenter, adapter and list helper directly into the package-visible fields of
 * ThemeDiscoverFragment, one static method per field, with no null checks.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;

public final class ThemeFragmentInjections {
  public static void injectPresenter(ThemeDiscoverFragment instance,
      ThemeDiscoverListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ThemeDiscoverFragment instance, NewsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectListHelper(ThemeDiscoverFragment instance, ScrollableList listHelper) {
    instance.listHelper = listHelper;
  }
}
