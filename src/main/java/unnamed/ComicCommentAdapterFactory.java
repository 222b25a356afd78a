/*
 * Builds ComicCommentAdapter for the raw dagger Factory interface. The adapter is constructed from
 * a Context, which also creates its shared album-info helper. Its presenter field is then filled
 * from the presenter provider through ComicCommentAdapterInjector.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;

@SuppressWarnings("WeakerAccess")
public final class ComicCommentAdapterFactory implements Factory {
    private final Provider<Context> contextProvider;
    
    private final Provider<ComicCommentPresenter> presenterProvider;
    
    public ComicCommentAdapterFactory(Provider<Context> contextProvider,
            Provider<ComicCommentPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }
    
    /**
     * Every call builds a new adapter and pulls a presenter from the provider again.
     */
    @Override
    public Object get() {
        return createAdapter();
    }
    
    public ComicCommentAdapter createAdapter() {
        return newAdapter(contextProvider, presenterProvider);
    }
    
    public static ComicCommentAdapter newAdapter(Provider<Context> contextProvider,
            Provider<ComicCommentPresenter> presenterProvider) {
        // The presenter is still null during the constructor, which uses only the context.
        ComicCommentAdapter instance = new ComicCommentAdapter(contextProvider.get());
        ComicCommentAdapterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }
    
    public static ComicCommentAdapterFactory create(Provider<Context> contextProvider,
            Provider<ComicCommentPresenter> presenterProvider) {
        return new ComicCommentAdapterFactory(contextProvider, presenterProvider);
    }
}
