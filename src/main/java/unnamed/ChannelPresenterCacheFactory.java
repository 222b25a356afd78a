/*
 * Stateless Dagger factory for ChannelPresenterCache. Every get() returns a new, empty cache, so
 * any sharing depends on how the caller scopes it.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelPresenterCacheFactory implements Factory {
    private static final ChannelPresenterCacheFactory INSTANCE = new ChannelPresenterCacheFactory();

    public ChannelPresenterCache get() {
        return proxyCreateCache();
    }

    public static ChannelPresenterCache proxyCreateCache() {
        return new ChannelPresenterCache();
    }

    /**
     * A single shared instance is enough because the factory holds no providers or state.
     */
    public static ChannelPresenterCacheFactory getInstance() {
        return INSTANCE;
    }
}
