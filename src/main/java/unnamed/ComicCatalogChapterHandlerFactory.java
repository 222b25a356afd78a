package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * Each get() builds a new handler from fresh context and album values. The catalog is not set here
 * and must be supplied through setCatalog.
 */
public final class ComicCatalogChapterHandlerFactory implements iby {
    private final ids<Context> contextProvider;
    private final ids<ComicAlbum> albumProvider;

    public ComicCatalogChapterHandlerFactory(ids<Context> contextProvider, ids<ComicAlbum> albumProvider) {
        this.contextProvider = contextProvider;
        this.albumProvider = albumProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ComicCatalogChapterHandler get() {
        return createHandler(contextProvider, albumProvider);
    }

    public static ComicCatalogChapterHandler createHandler(ids<Context> contextProvider, ids<ComicAlbum> albumProvider) {
        return new ComicCatalogChapterHandler(contextProvider.b(), albumProvider.b());
    }

    public static ComicCatalogChapterHandlerFactory create(ids<Context> contextProvider, ids<ComicAlbum> albumProvider) {
        return new ComicCatalogChapterHandlerFactory(contextProvider, albumProvider);
    }
}
