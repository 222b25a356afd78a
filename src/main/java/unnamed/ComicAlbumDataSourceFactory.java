/*
 * Dagger factory that builds a ComicAlbumListDataSource from an injected fetcher provider. Each
 * get() constructs a new data source, and so a new empty album cache, around whatever fetcher the
 * provider returns at that moment. The static methods let generated code build one without keeping
 * a factory.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComicAlbumDataSourceFactory implements Factory<ComicAlbumListDataSource> {
    private final Provider<ComicAlbumListFetcher> fetcherSupplier;

    public ComicAlbumDataSourceFactory(Provider<ComicAlbumListFetcher> fetcherSupplier) {
        this.fetcherSupplier = fetcherSupplier;
    }

    @Override
    public ComicAlbumListDataSource get() {
        return createDataSource();
    }

     public ComicAlbumListDataSource createDataSource() {
         return createDataSourceFrom(fetcherSupplier);
     }

    public static ComicAlbumListDataSource createDataSourceFrom(Provider<ComicAlbumListFetcher> fetcherSupplier) {
        return new ComicAlbumListDataSource(fetcherSupplier.get());
    }

    public static ComicAlbumDataSourceFactory newFactory(Provider<ComicAlbumListFetcher> fetcherSupplier) {
        return new ComicAlbumDataSourceFactory(fetcherSupplier);
    }
}
