/*
 * Builds a PushHistoryRepository from a PushHistoryTaskLoader and a CardFinder supplied by two
 * providers. Both providers are read inside provideDataSource, which get calls each time, so every
 * get creates a new repository from whatever the providers return then; create only stores the
 * providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates PushHistoryRepository instances.
 */
public final class PushHistoryDataSourceFactory implements Factory {
    private final Provider<PushHistoryTaskLoader> loaderProvider;
    private final Provider<CardFinder> windowProvider;

    public PushHistoryDataSourceFactory(
            Provider<PushHistoryTaskLoader> loaderProvider,
            Provider<CardFinder> windowProvider) {
        this.loaderProvider = loaderProvider;
        this.windowProvider = windowProvider;
    }

    public PushHistoryRepository get() {
        return provideDataSource(loaderProvider, windowProvider);
    }

    public static PushHistoryDataSourceFactory create(
            Provider<PushHistoryTaskLoader> loaderProvider,
            Provider<CardFinder> windowProvider) {
        return new PushHistoryDataSourceFactory(loaderProvider, windowProvider);
    }

    public static PushHistoryRepository provideDataSource(
            Provider<PushHistoryTaskLoader> loaderProvider, Provider<CardFinder> windowProvider) {
        // Argument order follows the repository constructor, which keeps the loader and hands the
        // finder to CardListStore.
        return new PushHistoryRepository(loaderProvider.get(), windowProvider.get());
    }
}
