package unnamed;

/**
 * Keeps no ChannelNewsListFetcher of its own. Every get() goes through ProvidersModule, which
 * creates a new one, while getInstance() always returns the same provider.
 */
public final class ChannelStateProvider implements iby {
    private static final ChannelStateProvider INSTANCE = new ChannelStateProvider();

    @Override
    public Object b() {
        return get();
    }

    public ChannelNewsListFetcher get() {
        return provideInstance();
    }

    public static ChannelNewsListFetcher provideInstance() {
        return proxyProvideChannelState();
    }

    public static ChannelNewsListFetcher proxyProvideChannelState() {
        return icb.a(ProvidersModule.provideChannelState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChannelStateProvider getInstance() {
        return INSTANCE;
    }
}
