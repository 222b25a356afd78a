/*
 * Writes a PushHistoryPresenter, a ScrollableList and a NewsAdapter straight into a
 * PushHistoryFragment's fields; this works because those fields are package-private and in the
 * same package, and the fragment reads them in getRefreshPresenter, getRefreshListView and
 * getAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;

/**
 * Sets the dependencies of a PushHistoryFragment.
 */
public final class PushHistoryFragmentInjector {

    public static void injectPresenter(PushHistoryFragment instance, PushHistoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectEmptyPresenter(PushHistoryFragment instance, ScrollableList emptyPresenter) {
        instance.emptyPresenter = emptyPresenter;
    }

    public static void injectFooterPresenter(PushHistoryFragment instance, NewsAdapter footerPresenter) {
        instance.footerPresenter = footerPresenter;
    }
}
