package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;

/**
 * Builds a ProfileFeedRefreshListView from a context and four dependency providers.
 */
public final class ProfileFeedRefreshListViewFactory implements iby {
    private final ids<Context> contextProvider;

    private final ids<ProfileFeedAdapter> adapterProvider;

    private final ids<AdapterInterface> newsAdapterProvider;

    private final ids<RecyclerView.LayoutManager> layoutManagerProvider;

    private final ids<RecyclerView.ItemDecoration> itemDecorationProvider;

    public  ProfileFeedRefreshListViewFactory(ids<Context> contextProvider, ids<ProfileFeedAdapter> adapterProvider, ids<AdapterInterface> newsAdapterProvider, ids<RecyclerView.LayoutManager> layoutManagerProvider, ids<RecyclerView.ItemDecoration> itemDecorationProvider) {
         this.contextProvider = contextProvider;
         this.adapterProvider = adapterProvider;
         this.newsAdapterProvider = newsAdapterProvider;
         this.layoutManagerProvider = layoutManagerProvider;
         this.itemDecorationProvider = itemDecorationProvider;
       }

    @Override
    public Object b() {
        return createView();
    }

    public ProfileFeedRefreshListView createView() {
        return createView(contextProvider, adapterProvider, newsAdapterProvider, layoutManagerProvider, itemDecorationProvider);
    }

    /**
     * The view is created with its context first, then given its refresh adapter, news adapter,
     * layout manager and item decoration in that order. The two adapters come from separate
     * providers, so they are one object only if both providers yield the same instance.
     */
    public static ProfileFeedRefreshListView createView(ids<Context> contextProvider, ids<ProfileFeedAdapter> adapterProvider, ids<AdapterInterface> newsAdapterProvider, ids<RecyclerView.LayoutManager> layoutManagerProvider, ids<RecyclerView.ItemDecoration> itemDecorationProvider) {
        ProfileFeedRefreshListView profileFeedRefreshListView = new ProfileFeedRefreshListView(contextProvider.b());
        ProfileFeedRefreshListViewInjector.injectRefreshAdapter(profileFeedRefreshListView, adapterProvider.b());
        ProfileFeedRefreshListViewInjector.injectNewsAdapter(profileFeedRefreshListView, newsAdapterProvider.b());
        ProfileFeedRefreshListViewInjector.injectNewsLayoutManager(profileFeedRefreshListView, layoutManagerProvider.b());
        ProfileFeedRefreshListViewInjector.injectItemDecoration(profileFeedRefreshListView, itemDecorationProvider.b());
        return profileFeedRefreshListView;
    }

    public static ProfileFeedRefreshListViewFactory create(ids<Context> contextProvider, ids<ProfileFeedAdapter> adapterProvider, ids<AdapterInterface> newsAdapterProvider, ids<RecyclerView.LayoutManager> layoutManagerProvider, ids<RecyclerView.ItemDecoration> itemDecorationProvider) {
        return new ProfileFeedRefreshListViewFactory(contextProvider, adapterProvider, newsAdapterProvider, layoutManagerProvider, itemDecorationProvider);
    }
}
