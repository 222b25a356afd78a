/*
 * Dagger factory for FMContentUseCase that keeps providers for the remote source and a CardFinder.
 * Each get call resolves both providers and passes their values to the use case constructor, so a
 * new use case with its own offset is built every time.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMContentUseCase_Factory implements Factory {
    private final Provider<FMContentRemoteSource> remoteSourceProvider;

    private final Provider<CardFinder> cardProvider;

    public FMContentUseCase_Factory(
            Provider<FMContentRemoteSource> remoteSourceProvider,
            Provider<CardFinder> cardProvider) {

        this.remoteSourceProvider = remoteSourceProvider;
        this.cardProvider = cardProvider;
    }

    @Override
    public FMContentUseCase get() {
        return newUseCase(remoteSourceProvider, cardProvider);
    }

    public static FMContentUseCase_Factory create(
            Provider<FMContentRemoteSource> remoteSourceProvider,
            Provider<CardFinder> cardProvider) {
        return new FMContentUseCase_Factory(remoteSourceProvider, cardProvider);
    }

    public static FMContentUseCase newUseCase(
            Provider<FMContentRemoteSource> remoteSourceProvider,
            Provider<CardFinder> cardProvider) {
        // Argument order matters: the remote source first, then the CardFinder that the use case
        // hands to its base store.
        return new FMContentUseCase(remoteSourceProvider.get(), cardProvider.get());
    }
}
