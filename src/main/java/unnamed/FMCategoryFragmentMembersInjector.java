/*
 * Static setters that each write one of FMCategoryFragment's package-private fields.
 * injectDataSource sets the adapter and injectPageConfig sets the list helper; they do not depend
 * on each other, so no call order is needed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;

public final class FMCategoryFragmentMembersInjector {
    public static void injectPresenter(FMCategoryFragment instance,
                                       FMCategoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataSource(FMCategoryFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPageConfig(FMCategoryFragment instance,
                                        ScrollableList config) {
        instance.dataHelper = config;
    }
}
