/*
 * Builds ComicCatalogPresenter in two steps. The refresh presenter, album and RefreshData go to
 * the constructor. The ComicReadingHistoryManager is then assigned to the presenter's
 * chapterListener field through ComicCatalogPresenterInjector. The four providers are stored at
 * construction and queried afresh on each build, so whether parts are shared between presenters
 * depends on how those providers are scoped.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

@SuppressWarnings("WeakerAccess")
public final class ComicCatalogPresenterFactory implements Factory {
    /**
     * Each of these four providers is called once per presenter built.
     */
    private final Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider;
    
    private final Provider<ComicAlbum> albumProvider;
    
    private final Provider<RefreshData> refreshDataProvider;
    
    private final Provider<ComicReadingHistoryManager> listenerProvider;
    
    public ComicCatalogPresenterFactory(
            Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider, Provider<ComicAlbum> albumProvider,
            Provider<RefreshData> refreshDataProvider, Provider<ComicReadingHistoryManager> listenerProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.albumProvider = albumProvider;
        this.refreshDataProvider = refreshDataProvider;
        this.listenerProvider = listenerProvider;
    }
    
    /**
     * Typed as Object for the raw Factory interface; createPresenter returns the same result
     * typed.
     */
    @Override
    public Object get() {
        return createPresenter();
    }
    
    public ComicCatalogPresenter createPresenter() {
        return newPresenter(refreshPresenterProvider, albumProvider, refreshDataProvider,
                listenerProvider);
    }
    
    public static ComicCatalogPresenter newPresenter(
            Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider, Provider<ComicAlbum> albumProvider,
            Provider<RefreshData> refreshDataProvider, Provider<ComicReadingHistoryManager> listenerProvider) {
        // Constructor arguments are passed in this order: refresh presenter, album, refresh data.
        // chapterListener is still null while the constructor runs and is set only on the next
        // line.
        ComicCatalogPresenter instance = new ComicCatalogPresenter(refreshPresenterProvider.get(),
                albumProvider.get(), refreshDataProvider.get());
        ComicCatalogPresenterInjector.injectListener(instance, listenerProvider.get());
        return instance;
    }
    
    /**
     * Static shortcut for the constructor, taking the providers in the same order.
     */
    public static ComicCatalogPresenterFactory create(
            Provider<ComicCatalogRefreshPresenter> refreshPresenterProvider, Provider<ComicAlbum> albumProvider,
            Provider<RefreshData> refreshDataProvider, Provider<ComicReadingHistoryManager> listenerProvider) {
        return new ComicCatalogPresenterFactory(refreshPresenterProvider, albumProvider,
                refreshDataProvider, listenerProvider);
    }
}
