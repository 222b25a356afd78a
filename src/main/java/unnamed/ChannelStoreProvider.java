package unnamed;

/**
 * Keeps no ChannelNewsListRequester of its own. Every get() goes through ProvidersModule, which
 * creates a new one, while getInstance() always returns the same provider.
 */
public final class ChannelStoreProvider implements iby {
    private static final ChannelStoreProvider INSTANCE = new ChannelStoreProvider();

    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsListRequester get() {
        return provideInstance();
    }

    public static ChannelNewsListRequester provideInstance() {
        return proxyProvideChannelStore();
    }

    public static ChannelNewsListRequester proxyProvideChannelStore() {
        return icb.a(ProvidersModule.provideChannelStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChannelStoreProvider getInstance() {
        return INSTANCE;
    }
}
