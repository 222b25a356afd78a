/*
 * Writes the presenter, list view and adapter into VerticalProfileFeedFragment's package-private
 * fields, one plain assignment per method with no null check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

public final class VerticalProfileFeedInjector {
    public static void injectPresenter(VerticalProfileFeedFragment instance, VerticalPresenter presenter) {
        instance.profilePresenter = presenter;
    }

    public static void injectFooterPresenter(VerticalProfileFeedFragment instance, ScrollableList footerPresenter) {
        instance.footerPresenter = footerPresenter;
    }

    public static void injectAdapter(VerticalProfileFeedFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }
}
