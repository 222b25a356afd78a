/*
 * Builds a ComicCatalogRefreshListView for the dagger Factory interface. It takes a Context and a
 * ChapterAdapter from its two providers, constructs the list view with the context, and then hands
 * it the adapter through ComicCatalogListViewInjector.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;

@SuppressWarnings("WeakerAccess")
public final class ComicCatalogListViewFactory implements Factory {
    private final Provider<Context> contextProvider;
    
    private final Provider<ChapterAdapter> adapterProvider;
    
    public ComicCatalogListViewFactory(Provider<Context> contextProvider,
            Provider<ChapterAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }
    
    /**
     * Returns a new list view on every call, typed as Object because Factory is used raw;
     * createListView gives the same result typed.
     */
    @Override
    public Object get() {
        return createListView();
    }
    
    public ComicCatalogRefreshListView createListView() {
        return newListView(contextProvider, adapterProvider);
    }
    
    public static ComicCatalogRefreshListView newListView(Provider<Context> contextProvider,
            Provider<ChapterAdapter> adapterProvider) {
        ComicCatalogRefreshListView instance = new ComicCatalogRefreshListView(
                contextProvider.get());
        // The adapter is attached after construction, so the list view has no adapter while its
        // constructor runs.
        ComicCatalogListViewInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }
    
    public static ComicCatalogListViewFactory create(Provider<Context> contextProvider,
            Provider<ChapterAdapter> adapterProvider) {
        return new ComicCatalogListViewFactory(contextProvider, adapterProvider);
    }
}
