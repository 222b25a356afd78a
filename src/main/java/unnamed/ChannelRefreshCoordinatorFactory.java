/*
 * Supplies ChannelRefreshCoordinator objects to dependency injection from providers of the refresh
 * control, the requester, the fetcher and the card finder. The constructor and create only store
 * the providers. get() and createInstance forward them to the static provideInstance, which reads
 * each one and constructs the coordinator. Whether coordinators share parts depends on what the
 * providers return.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ChannelRefreshCoordinator. get() delegates to createInstance, so every call yields a new
 * coordinator.
 */
public final class ChannelRefreshCoordinatorFactory implements Factory {
    private final Provider<ChannelRefreshControl> refreshControlProvider;

    /**
     * Yields the ChannelNewsListRequester, which is the coordinator's second constructor argument,
     * whatever the field name suggests.
     */
    private final Provider<ChannelNewsListRequester> dataProvider;

    private final Provider<ChannelNewsListFetcher> fetcherProvider;

    private final Provider<CardFinder> storeProvider;

    @Override
    public Object get() {
        // Returns Object because the raw Factory type is implemented, so callers must cast the
        // result to ChannelRefreshCoordinator.
        return createInstance();
    }

    public ChannelRefreshCoordinatorFactory(Provider<ChannelRefreshControl> refreshControlProvider, Provider<ChannelNewsListRequester> dataProvider, Provider<ChannelNewsListFetcher> fetcherProvider, Provider<CardFinder> storeProvider) {
        this.refreshControlProvider = refreshControlProvider;
        this.dataProvider = dataProvider;
        this.fetcherProvider = fetcherProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Passes the four stored providers unchanged, so each call builds a separate coordinator.
     */
    public ChannelRefreshCoordinator createInstance() {
        return provideInstance(refreshControlProvider, dataProvider, fetcherProvider, storeProvider);
    }

    /**
     * Needs no factory instance, so it can be called with any four providers.
     */
    public static ChannelRefreshCoordinator provideInstance(Provider<ChannelRefreshControl> refreshControlProvider, Provider<ChannelNewsListRequester> dataProvider, Provider<ChannelNewsListFetcher> fetcherProvider, Provider<CardFinder> storeProvider) {
        // get() is called on each of the four fields for every coordinator built.
        return new ChannelRefreshCoordinator(refreshControlProvider.get(), dataProvider.get(), fetcherProvider.get(), storeProvider.get());
    }

    /**
     * Only stores the fields. Nothing is built until createInstance or get() runs.
     */
    public static ChannelRefreshCoordinatorFactory create(Provider<ChannelRefreshControl> refreshControlProvider, Provider<ChannelNewsListRequester> dataProvider, Provider<ChannelNewsListFetcher> fetcherProvider, Provider<CardFinder> storeProvider) {
        return new ChannelRefreshCoordinatorFactory(refreshControlProvider, dataProvider, fetcherProvider, storeProvider);
    }
}
