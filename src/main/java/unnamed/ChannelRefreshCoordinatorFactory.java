package unnamed;

/**
 * Builds ChannelRefreshCoordinator. b() delegates to createInstance, so every call yields a new
 * coordinator.
 */
public final class ChannelRefreshCoordinatorFactory implements iby {
    private final ids<ChannelRefreshControl> refreshControlProvider;

    /**
     * This field yields the ChannelNewsListRequester.
     */
    private final ids<ChannelNewsListRequester> dataProvider;

    private final ids<ChannelNewsListFetcher> fetcherProvider;

    private final ids<CardFinder> storeProvider;

    @Override
    public Object b() {
        return createInstance();
    }

    public ChannelRefreshCoordinatorFactory(ids<ChannelRefreshControl> refreshControlProvider, ids<ChannelNewsListRequester> dataProvider, ids<ChannelNewsListFetcher> fetcherProvider, ids<CardFinder> storeProvider) {
        this.refreshControlProvider = refreshControlProvider;
        this.dataProvider = dataProvider;
        this.fetcherProvider = fetcherProvider;
        this.storeProvider = storeProvider;
    }

    public ChannelRefreshCoordinator createInstance() {
        return provideInstance(refreshControlProvider, dataProvider, fetcherProvider, storeProvider);
    }

    public static ChannelRefreshCoordinator provideInstance(ids<ChannelRefreshControl> refreshControlProvider, ids<ChannelNewsListRequester> dataProvider, ids<ChannelNewsListFetcher> fetcherProvider, ids<CardFinder> storeProvider) {
        // b() is called on each of the four fields for every coordinator built.
        return new ChannelRefreshCoordinator(refreshControlProvider.b(), dataProvider.b(), fetcherProvider.b(), storeProvider.b());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or b() runs.
     */
    public static ChannelRefreshCoordinatorFactory create(ids<ChannelRefreshControl> refreshControlProvider, ids<ChannelNewsListRequester> dataProvider, ids<ChannelNewsListFetcher> fetcherProvider, ids<CardFinder> storeProvider) {
        return new ChannelRefreshCoordinatorFactory(refreshControlProvider, dataProvider, fetcherProvider, storeProvider);
    }
}
