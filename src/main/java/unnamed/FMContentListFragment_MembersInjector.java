/*
 * Writes the injected presenter, adapter and list helper directly into FMContentListFragment's
 * package-visible fields, one static setter per field, with no checks on null or on repeated
 * calls.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;

public final class FMContentListFragment_MembersInjector {
    public static void setPresenter(
            FMContentListFragment instance, FMContentListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setAdapter(
            FMContentListFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setDataHelper(
            FMContentListFragment instance, ScrollableList dataHelper) {
        instance.dataHelper = dataHelper;
    }
}
