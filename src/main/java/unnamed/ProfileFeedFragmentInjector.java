/*
 * Static setters that fill ProfileFeedFragment2's public presenter, list view and adapter fields;
 * the fragment's getters and event handlers read these fields, so they must be set before those
 * run.
 */
package unnamed;

import com.wellatro.news.profile.client.ICProfileFeedPresenter;

public final class ProfileFeedFragmentInjector {
    public static void injectPresenter(ProfileFeedFragment2 profileFeedFragment, ICProfileFeedPresenter presenter) {
        profileFeedFragment.presenter = presenter;
    }

    public static void injectListView(ProfileFeedFragment2 profileFeedFragment, EmptyViewHelper listView) {
        profileFeedFragment.listView = listView;
    }

    public static void injectAdapter(ProfileFeedFragment2 profileFeedFragment, AdapterInterface adapter) {
        profileFeedFragment.adapter = adapter;
    }
}
