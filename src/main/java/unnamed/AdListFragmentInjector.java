/*
 * Static setters that write an injected presenter, list view and adapter straight into an
 * AdListFragment's package-private fields, with no null checks.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;

public final class AdListFragmentInjector {
    public static void setPresenter(AdListFragment instance, TestAdListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setListView(AdListFragment instance, ScrollableList listView) {
        instance.listView = listView;
    }

    public static void setAdapter(AdListFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }
}
