/*
 * Writes the injected presenter, adapter and list helper straight into FMStationFragment's
 * package-visible fields, one static setter each, with no null checks; the fragment's getters
 * return them unchanged.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;

public final class FMStationFragment_MembersInjector {
    public static void setPresenter(
            FMStationFragment instance, FMStationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setAdapter(
            FMStationFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setDataHelper(
            FMStationFragment instance, ScrollableList dataHelper) {
        instance.dataHelper = dataHelper;
    }
}
