package unnamed;

/**
 * Every get() returns a new, empty cache, so repositories are reused only through the same cache
 * instance.
 */
public final class ChannelPresenterCacheFactory implements iby {
    private static final ChannelPresenterCacheFactory INSTANCE = new ChannelPresenterCacheFactory();

    @Override
    public Object b() {
        return get();
    }

    public ChannelPresenterCache get() {
        return proxyCreateCache();
    }

    public static ChannelPresenterCache proxyCreateCache() {
        return new ChannelPresenterCache();
    }

    public static ChannelPresenterCacheFactory getInstance() {
        return INSTANCE;
    }
}
