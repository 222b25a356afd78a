package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;

/**
 * Creates a new ComicFavoriteRefreshListView on every get() call and attaches the adapter right
 * after construction.
 */
public final class ComicFavoriteListViewFactory implements iby {
    private final ids<Context> contextProvider;
    private final ids<ComicFavoriteAdapter> adapterProvider;

    public ComicFavoriteListViewFactory(ids<Context> contextProvider, ids<ComicFavoriteAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ComicFavoriteRefreshListView get() {
        return createListView(contextProvider, adapterProvider);
    }

    public static ComicFavoriteRefreshListView createListView(ids<Context> contextProvider, ids<ComicFavoriteAdapter> adapterProvider) {
        // The context is taken when the view is created, so the view stays tied to that context.
        ComicFavoriteRefreshListView instance = new ComicFavoriteRefreshListView(contextProvider.b());
        // The adapter is set before the view is returned, so callers never receive a view without
        // one.
        ComicFavoriteListViewInjector.injectAdapter(instance, adapterProvider.b());
        return instance;
    }

    public static ComicFavoriteListViewFactory create(ids<Context> contextProvider, ids<ComicFavoriteAdapter> adapterProvider) {
        return new ComicFavoriteListViewFactory(contextProvider, adapterProvider);
    }
}
