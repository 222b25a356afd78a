package unnamed;

/**
 * Creates PushHistoryRefreshPresenter2 instances.
 */
public final class PushHistoryDataSourceFactory implements iby {
    private final ids<PushHistoryTaskLoader> loaderProvider;
    /**
     * Despite its name, windowProvider supplies the CardFinder handed to CardListStore.
     */
    private final ids<CardFinder> windowProvider;

    public PushHistoryDataSourceFactory(
            ids<PushHistoryTaskLoader> loaderProvider,
            ids<CardFinder> windowProvider) {
        this.loaderProvider = loaderProvider;
        this.windowProvider = windowProvider;
    }

    @Override public Object b() {
        return get();
    }

    public PushHistoryRefreshPresenter2 get() {
        return provideDataSource(loaderProvider, windowProvider);
    }

    public static PushHistoryDataSourceFactory create(
            ids<PushHistoryTaskLoader> loaderProvider,
            ids<CardFinder> windowProvider) {
        return new PushHistoryDataSourceFactory(loaderProvider, windowProvider);
    }

    /**
     * Builds a new data source on each call; the loader goes first, then the CardFinder.
     */
    public static PushHistoryRefreshPresenter2 provideDataSource(
            ids<PushHistoryTaskLoader> loaderProvider, ids<CardFinder> windowProvider) {
        return new PushHistoryRefreshPresenter2(loaderProvider.b(), windowProvider.b());
    }
}
