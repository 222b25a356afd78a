/*
 * Builds ComicFavoriteRefreshListView instances for Dagger. createListView constructs the view
 * from the provided Context, then passes it to ComicFavoriteListViewInjector, which gives it the
 * provided adapter through setRefreshAdapter. get delegates to createListView, so every call
 * creates a new view and asks each provider once.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;

public final class ComicFavoriteListViewFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ComicFavoriteAdapter> adapterProvider;

    public ComicFavoriteListViewFactory(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    public ComicFavoriteRefreshListView get() {
        return createListView(contextProvider, adapterProvider);
    }

    public static ComicFavoriteRefreshListView createListView(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> adapterProvider) {
        ComicFavoriteRefreshListView instance = new ComicFavoriteRefreshListView(contextProvider.get());
        // The adapter is attached immediately after construction, before the view is returned to
        // any caller.
        ComicFavoriteListViewInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    public static ComicFavoriteListViewFactory create(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> adapterProvider) {
        return new ComicFavoriteListViewFactory(contextProvider, adapterProvider);
    }
}
