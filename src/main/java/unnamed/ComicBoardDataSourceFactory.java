/*
 * Dagger factory for ComicBoardDataSource. Each get() takes a fetcher from the injected provider
 * and constructs a new data source around it, so each instance starts with an empty board cache.
 * newFactory and createDataSourceFrom give generated code static ways to build the factory or a
 * data source.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComicBoardDataSourceFactory implements Factory<ComicBoardDataSource> {
    private final Provider<ComicBoardFetcher>
            fetcherSupplier;

    public ComicBoardDataSourceFactory(
            Provider<ComicBoardFetcher>
                    fetcherSupplier) {
        this.fetcherSupplier = fetcherSupplier;
    }

    @Override
    public ComicBoardDataSource get() {
        return createDataSource();
    }

     public ComicBoardDataSource createDataSource() {
         return createDataSourceFrom(fetcherSupplier);
     }

    public static ComicBoardDataSource createDataSourceFrom(
            Provider<ComicBoardFetcher>
                    fetcherSupplier) {
        return new ComicBoardDataSource(fetcherSupplier.get());
    }

    public static ComicBoardDataSourceFactory newFactory(
            Provider<ComicBoardFetcher>
                    fetcherSupplier) {
        return new ComicBoardDataSourceFactory(fetcherSupplier);
    }
}
