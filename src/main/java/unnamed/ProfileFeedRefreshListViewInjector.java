/*
 * Static helpers that pass the refresh adapter, news adapter, layout manager and item decoration
 * to a ProfileFeedRefreshListView through its public setters rather than by writing fields.
 * ProfileFeedRefreshListViewFactory calls all four right after constructing the view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;

public final class ProfileFeedRefreshListViewInjector {
    public static void injectRefreshAdapter(ProfileFeedRefreshListView profileFeedRefreshListView, ProfileFeedAdapter adapter) {
        profileFeedRefreshListView.setRefreshAdapter(adapter);
    }

    public static void injectNewsAdapter(ProfileFeedRefreshListView profileFeedRefreshListView, AdapterInterface adapter) {
        profileFeedRefreshListView.setNewsAdapter(adapter);
    }

    public static void injectNewsLayoutManager(ProfileFeedRefreshListView profileFeedRefreshListView, RecyclerView.LayoutManager layoutManager) {
        profileFeedRefreshListView.setNewsLayoutManager(layoutManager);
    }

    public static void injectItemDecoration(ProfileFeedRefreshListView profileFeedRefreshListView, RecyclerView.ItemDecoration itemDecoration) {
        profileFeedRefreshListView.setNewsItemDecoration(itemDecoration);
    }
}
