/*
 * Dagger factory for ChannelLoader that pulls a NewsListLoader and a CardFinder from their
 * providers each time a loader is built. get, createLoader and newLoader all lead to the same
 * constructor call, and create only stores the two providers without resolving them.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelLoaderFactory implements Factory {

    private final Provider<NewsListLoader> loaderProvider;
    private final Provider<CardFinder> contextProvider;

    @Override
    public Object get() {
        return createLoader();
    }

    public ChannelLoaderFactory(Provider<NewsListLoader> loaderProvider, Provider<CardFinder> contextProvider) {
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
    }

    public ChannelLoader createLoader() {
        return newLoader(loaderProvider, contextProvider);
    }

    /**
     * Both providers are resolved on every call, news loader first, so each loader gets whatever
     * instances the providers hand out at that moment.
     */
    public static ChannelLoader newLoader(Provider<NewsListLoader> loaderProvider, Provider<CardFinder> contextProvider) {
        return new ChannelLoader(loaderProvider.get(), contextProvider.get());
    }

    public static ChannelLoaderFactory create(Provider<NewsListLoader> loaderProvider, Provider<CardFinder> contextProvider) {
        return new ChannelLoaderFactory(loaderProvider, contextProvider);
    }
}
