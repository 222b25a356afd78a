/*
 * Dagger-style factory for HotNewsLoader. It stores providers for the cache key provider, the API,
 * the data source and the card finder. Each get resolves all four and passes them to the
 * package-private HotNewsLoader constructor. create only stores the providers; nothing is resolved
 * until get.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotNewsLoaderProvider implements Factory {
	private final Provider<HotNewsCacheKeyProvider> cacheKeyProvider;

	private final Provider<HotNewsApi> apiProvider;

	private final Provider<HotNewsDataSource> dataSourceProvider;

	private final Provider<CardFinder> cardFinderProvider;

	public HotNewsLoaderProvider(Provider<HotNewsCacheKeyProvider> cacheKeyProvider, Provider<HotNewsApi> apiProvider, Provider<HotNewsDataSource> dataSourceProvider, Provider<CardFinder> cardFinderProvider) {

		this.cacheKeyProvider = cacheKeyProvider;
		this.apiProvider = apiProvider;
		this.dataSourceProvider = dataSourceProvider;
		this.cardFinderProvider = cardFinderProvider;
	}

    public HotNewsLoader get() {
        return newInstance(cacheKeyProvider, apiProvider, dataSourceProvider, cardFinderProvider);
    }

    public static HotNewsLoader newInstance(Provider<HotNewsCacheKeyProvider> cacheKeyProvider, Provider<HotNewsApi> apiProvider, Provider<HotNewsDataSource> dataSourceProvider, Provider<CardFinder> cardFinderProvider) {
		// Every provider is read again per call, so each get returns a new loader. Any state a
		// loader keeps, such as its cards list, is not shared between loaders unless a provider
		// hands back shared objects.
		return new HotNewsLoader(cacheKeyProvider.get(), apiProvider.get(), dataSourceProvider.get(), cardFinderProvider.get());
	}

	public static HotNewsLoaderProvider create(Provider<HotNewsCacheKeyProvider> cacheKeyProvider, Provider<HotNewsApi> apiProvider, Provider<HotNewsDataSource> dataSourceProvider, Provider<CardFinder> cardFinderProvider) {
		return new HotNewsLoaderProvider(cacheKeyProvider, apiProvider, dataSourceProvider, cardFinderProvider);
	}
}
