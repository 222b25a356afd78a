/*
 * Produces a ChannelNewsDataSource by resolving a fetcher and a CardFinder parent from providers
 * and calling the protected constructor. get() runs this on every call, so each call returns a new
 * data source unless the providers share objects. create() builds the factory from the two
 * providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelNewsDataSourceFactory implements Factory {
    private final Provider<ChannelNewsListFetcher2> fetcherProvider;
    private final Provider<CardFinder> parentProvider;

    public ChannelNewsDataSourceFactory(Provider<ChannelNewsListFetcher2> fetcherProvider, Provider<CardFinder> parentProvider) {
        this.fetcherProvider = fetcherProvider;
        this.parentProvider = parentProvider;
    }

    public ChannelNewsDataSource get() {
        return provideDataSource(fetcherProvider, parentProvider);
    }

    public static ChannelNewsDataSource provideDataSource(Provider<ChannelNewsListFetcher2> fetcherProvider, Provider<CardFinder> parentProvider) {
        // The fetcher is passed as the first argument and the parent as the second, matching the
        // constructor.
        return new ChannelNewsDataSource(fetcherProvider.get(), parentProvider.get());
    }

    public static ChannelNewsDataSourceFactory create(Provider<ChannelNewsListFetcher2> fetcherProvider, Provider<CardFinder> parentProvider) {
        return new ChannelNewsDataSourceFactory(fetcherProvider, parentProvider);
    }
}
