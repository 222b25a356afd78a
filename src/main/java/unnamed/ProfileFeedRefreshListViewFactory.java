/*
 * Builds a ProfileFeedRefreshListView for dependency injection. Each get() creates the view from
 * the context. It then hands the view a refresh adapter typed as ProfileFeedAdapter, a news
 * adapter typed as AdapterInterface, a layout manager and an item decoration through
 * ProfileFeedRefreshListViewInjector's setters. No view is cached; every call pulls one value from
 * each of the five providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;

public final class ProfileFeedRefreshListViewFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<ProfileFeedAdapter> adapterProvider;

    private final Provider<AdapterInterface> newsAdapterProvider;

    private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    /**
     * Stores the providers only; nothing is created until createView runs.
     */
    public  ProfileFeedRefreshListViewFactory(Provider<Context> contextProvider, Provider<ProfileFeedAdapter> adapterProvider, Provider<AdapterInterface> newsAdapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
         this.contextProvider = contextProvider;
         this.adapterProvider = adapterProvider;
         this.newsAdapterProvider = newsAdapterProvider;
         this.layoutManagerProvider = layoutManagerProvider;
         this.itemDecorationProvider = itemDecorationProvider;
       }

    @Override
    public Object get() {
        return createView();
    }

    public ProfileFeedRefreshListView createView() {
        return createView(contextProvider, adapterProvider, newsAdapterProvider, layoutManagerProvider, itemDecorationProvider);
    }

    public static ProfileFeedRefreshListView createView(Provider<Context> contextProvider, Provider<ProfileFeedAdapter> adapterProvider, Provider<AdapterInterface> newsAdapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        // The four setter calls come after construction, so the view's constructor sees only the
        // context; the two adapters come from separate providers.
        ProfileFeedRefreshListView profileFeedRefreshListView = new ProfileFeedRefreshListView(contextProvider.get());
        ProfileFeedRefreshListViewInjector.injectRefreshAdapter(profileFeedRefreshListView, adapterProvider.get());
        ProfileFeedRefreshListViewInjector.injectNewsAdapter(profileFeedRefreshListView, newsAdapterProvider.get());
        ProfileFeedRefreshListViewInjector.injectNewsLayoutManager(profileFeedRefreshListView, layoutManagerProvider.get());
        ProfileFeedRefreshListViewInjector.injectItemDecoration(profileFeedRefreshListView, itemDecorationProvider.get());
        return profileFeedRefreshListView;
    }

    /**
     * Static entry point that does the same as calling the constructor with these providers.
     */
    public static ProfileFeedRefreshListViewFactory create(Provider<Context> contextProvider, Provider<ProfileFeedAdapter> adapterProvider, Provider<AdapterInterface> newsAdapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        return new ProfileFeedRefreshListViewFactory(contextProvider, adapterProvider, newsAdapterProvider, layoutManagerProvider, itemDecorationProvider);
    }
}
