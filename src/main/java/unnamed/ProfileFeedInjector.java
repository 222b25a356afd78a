/*
 * Writes the presenter, list view and adapter into ProfileFeedFragment's protected fields;
 * ProfileFeedComponent calls all three when it injects a fragment.
 */
package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;

public final class ProfileFeedInjector {
    public static void injectPresenter(ProfileFeedFragment instance, BProfileFeedPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectFooterPresenter(ProfileFeedFragment instance, ScrollableList footerPresenter) {
        instance.footerPresenter = footerPresenter;
    }

    public static void injectAdapter(ProfileFeedFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }
}
