/*
 * Builds a ComicCommentRefreshListView for the raw dagger Factory interface from three providers.
 * The list view is created with the Context, then given a ComicCommentDecoration, and finally a
 * ComicCommentAdapter, both through ComicCommentListViewInjector. The providers are stored at
 * construction and called anew on every build.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

@SuppressWarnings("WeakerAccess")
public final class ComicCommentListViewFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<ComicCommentDecoration> decorationProvider;

    private final Provider<ComicCommentAdapter> adapterProvider;

    public ComicCommentListViewFactory(Provider<Context> contextProvider,
                                       Provider<ComicCommentDecoration> decorationProvider,
                                       Provider<ComicCommentAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.decorationProvider = decorationProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Returns a new list view per call as Object; createListView returns it typed.
     */
    @Override
    public Object get() {
        return createListView();
    }

    public ComicCommentRefreshListView createListView() {
        return newListView(contextProvider, decorationProvider, adapterProvider);
    }

    public static ComicCommentRefreshListView newListView(Provider<Context> contextProvider,
                                                          Provider<ComicCommentDecoration> decorationProvider,
                                                          Provider<ComicCommentAdapter> adapterProvider) {
        ComicCommentRefreshListView instance = new ComicCommentRefreshListView(contextProvider.get());
        // The decoration is applied before the adapter is attached; both go through the injector,
        // which forwards to applyDecoration and setRefreshAdapter.
        ComicCommentListViewInjector.addItemDecoration(instance, decorationProvider.get());
        ComicCommentListViewInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    /**
     * Static wrapper around the constructor that calls none of the providers.
     */
    public static ComicCommentListViewFactory create(Provider<Context> contextProvider,
                                                     Provider<ComicCommentDecoration> decorationProvider,
                                                     Provider<ComicCommentAdapter> adapterProvider) {
        return new ComicCommentListViewFactory(contextProvider, decorationProvider, adapterProvider);
    }
}
