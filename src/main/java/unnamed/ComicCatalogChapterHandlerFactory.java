/*
 * Builds ComicCatalogChapterHandler instances for Dagger from a provided Context and a provided
 * ComicAlbum. get delegates to the static createHandler, which calls each provider once, so every
 * call makes a new handler. The returned handler has no catalog yet, so setCatalog is still
 * required before its catalog methods are used.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;

public final class ComicCatalogChapterHandlerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ComicAlbum> albumProvider;

    public ComicCatalogChapterHandlerFactory(Provider<Context> contextProvider, Provider<ComicAlbum> albumProvider) {
        this.contextProvider = contextProvider;
        this.albumProvider = albumProvider;
    }

    public ComicCatalogChapterHandler get() {
        return createHandler(contextProvider, albumProvider);
    }

    public static ComicCatalogChapterHandler createHandler(Provider<Context> contextProvider, Provider<ComicAlbum> albumProvider) {
        return new ComicCatalogChapterHandler(contextProvider.get(), albumProvider.get());
    }

    public static ComicCatalogChapterHandlerFactory create(Provider<Context> contextProvider, Provider<ComicAlbum> albumProvider) {
        return new ComicCatalogChapterHandlerFactory(contextProvider, albumProvider);
    }
}
