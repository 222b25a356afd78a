/*
 * Stateless Dagger factory with one shared INSTANCE; get(), getFetcher() and newFetcher() each
 * construct a fresh ComicAlbumListFetcher, so fetchers obtained through it never share a query
 * map.
 */
package unnamed;

import dagger.internal.Factory;

public final class ComicAlbumFetcherFactory implements Factory<ComicAlbumListFetcher> {
    private static final ComicAlbumFetcherFactory INSTANCE = new ComicAlbumFetcherFactory();
    @Override
    public ComicAlbumListFetcher get() {
        return getFetcher();
    }

     public ComicAlbumListFetcher getFetcher() {
        return newFetcher();
     }

    public static ComicAlbumListFetcher newFetcher() {
        return new ComicAlbumListFetcher();
    }

    public static ComicAlbumFetcherFactory getInstance() {
        return INSTANCE;
    }
}
