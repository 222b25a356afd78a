package unnamed;

/**
 * Builds HotNewsLoader instances from four providers.
 */
public final class HotNewsLoaderProvider implements iby {
	private final ids<HotNewsCacheKeyProvider> cacheKeyProvider;

	private final ids<HotNewsApi> apiProvider;

	private final ids<HotNewsDataSource> dataSourceProvider;

	private final ids<CardFinder> cardFinderProvider;

    @Override
    public Object b() {
        return get();
    }

	public HotNewsLoaderProvider(ids<HotNewsCacheKeyProvider> cacheKeyProvider, ids<HotNewsApi> apiProvider, ids<HotNewsDataSource> dataSourceProvider, ids<CardFinder> cardFinderProvider) {

		this.cacheKeyProvider = cacheKeyProvider;
		this.apiProvider = apiProvider;
		this.dataSourceProvider = dataSourceProvider;
		this.cardFinderProvider = cardFinderProvider;
	}

    /**
     * A new loader is built on every call; nothing is cached here.
     */
    public HotNewsLoader get() {
        return newInstance(cacheKeyProvider, apiProvider, dataSourceProvider, cardFinderProvider);
    }

    public static HotNewsLoader newInstance(ids<HotNewsCacheKeyProvider> cacheKeyProvider, ids<HotNewsApi> apiProvider, ids<HotNewsDataSource> dataSourceProvider, ids<CardFinder> cardFinderProvider) {
		return new HotNewsLoader(cacheKeyProvider.b(), apiProvider.b(), dataSourceProvider.b(), cardFinderProvider.b());
	}

	/**
	 * Only stores the providers; none is read until get() runs.
	 */
	public static HotNewsLoaderProvider create(ids<HotNewsCacheKeyProvider> cacheKeyProvider, ids<HotNewsApi> apiProvider, ids<HotNewsDataSource> dataSourceProvider, ids<CardFinder> cardFinderProvider) {
		return new HotNewsLoaderProvider(cacheKeyProvider, apiProvider, dataSourceProvider, cardFinderProvider);
	}
}
