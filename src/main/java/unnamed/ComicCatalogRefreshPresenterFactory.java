/*
 * Creates ComicCatalogRefreshPresenter by calling each of three providers, for the paged, load and
 * chapter presenters. The results go straight to the constructor in that order, and nothing is set
 * on the instance after construction.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;

@SuppressWarnings("WeakerAccess")
public final class ComicCatalogRefreshPresenterFactory implements Factory {
    private final Provider<ComicChapterPagedPresenter> pagedPresenterProvider;
    
    private final Provider<ComicChapterLoadPresenter> loadPresenterProvider;
    
    private final Provider<ComicChapterPresenter> chapterPresenterProvider;
    
    public ComicCatalogRefreshPresenterFactory(
            Provider<ComicChapterPagedPresenter> pagedPresenterProvider,
            Provider<ComicChapterLoadPresenter> loadPresenterProvider,
            Provider<ComicChapterPresenter> chapterPresenterProvider) {
        this.pagedPresenterProvider = pagedPresenterProvider;
        this.loadPresenterProvider = loadPresenterProvider;
        this.chapterPresenterProvider = chapterPresenterProvider;
    }
    
    /**
     * Returns a fresh presenter per call, typed as Object for the raw Factory interface;
     * createPresenter gives the typed form.
     */
    @Override
    public Object get() {
        return createPresenter();
    }
    
    public ComicCatalogRefreshPresenter createPresenter() {
        return newPresenter(pagedPresenterProvider, loadPresenterProvider, chapterPresenterProvider);
    }
    
    /**
     * Static, so a caller can build the presenter without a factory instance; a provider that
     * returns null passes null into the constructor unchecked.
     */
    public static ComicCatalogRefreshPresenter newPresenter(
            Provider<ComicChapterPagedPresenter> pagedPresenterProvider,
            Provider<ComicChapterLoadPresenter> loadPresenterProvider,
            Provider<ComicChapterPresenter> chapterPresenterProvider) {
        return new ComicCatalogRefreshPresenter(pagedPresenterProvider.get(),
                loadPresenterProvider.get(), chapterPresenterProvider.get());
    }
    
    /**
     * Wraps the constructor; the providers are stored, not called, so nothing is built until get
     * or createPresenter runs.
     */
    public static ComicCatalogRefreshPresenterFactory create(
            Provider<ComicChapterPagedPresenter> pagedPresenterProvider,
            Provider<ComicChapterLoadPresenter> loadPresenterProvider,
            Provider<ComicChapterPresenter> chapterPresenterProvider) {
        return new ComicCatalogRefreshPresenterFactory(pagedPresenterProvider, loadPresenterProvider,
                chapterPresenterProvider);
    }
}
