/*
 * Dagger factory that builds a HotEventLoader from a CardFinder provider. get, createLoader and
 * the static newLoader end in one constructor call, and create only stores the provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotEventLoaderFactory implements Factory {

    private final Provider<CardFinder> finderProvider;

    @Override
    public Object get() {
        return createLoader();
    }


    public HotEventLoaderFactory(Provider<CardFinder> finderProvider) {
        this.finderProvider = finderProvider;
    }

    public HotEventLoader createLoader() {
        return newLoader(finderProvider);
    }

    /**
     * The provider is resolved once for each loader built.
     */
    public static HotEventLoader newLoader(Provider<CardFinder> finderProvider) {
        return new HotEventLoader(finderProvider.get());
    }

    public static HotEventLoaderFactory create(Provider<CardFinder> finderProvider) {
        return new HotEventLoaderFactory(finderProvider);
    }
}
