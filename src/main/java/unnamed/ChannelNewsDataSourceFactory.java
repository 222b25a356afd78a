package unnamed;

/**
 * Builds a ChannelNewsDataSource from a fetcher provider and a parent provider.
 */
public final class ChannelNewsDataSourceFactory implements iby {
    private final ids<ChannelNewsListFetcher2> fetcherProvider;
    private final ids<CardFinder> parentProvider;

    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsDataSourceFactory(ids<ChannelNewsListFetcher2> fetcherProvider, ids<CardFinder> parentProvider) {
        this.fetcherProvider = fetcherProvider;
        this.parentProvider = parentProvider;
    }

    public ChannelNewsDataSource get() {
        return provideDataSource(fetcherProvider, parentProvider);
    }

    /**
     * Every call constructs a new ChannelNewsDataSource. Nothing is cached here.
     */
    public static ChannelNewsDataSource provideDataSource(ids<ChannelNewsListFetcher2> fetcherProvider, ids<CardFinder> parentProvider) {
        return new ChannelNewsDataSource(fetcherProvider.b(), parentProvider.b());
    }

    public static ChannelNewsDataSourceFactory create(ids<ChannelNewsListFetcher2> fetcherProvider, ids<CardFinder> parentProvider) {
        return new ChannelNewsDataSourceFactory(fetcherProvider, parentProvider);
    }
}
