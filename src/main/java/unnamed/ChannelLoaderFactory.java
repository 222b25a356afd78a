package unnamed;

/**
 * Creates ChannelLoader instances, building a new loader on each createLoader call.
 */
public final class ChannelLoaderFactory implements Factory {

    private final InstanceProvider<NewsListLoader> loaderProvider;
    private final InstanceProvider<CardFinder> contextProvider;

    @Override
    public Object get() {
        return createLoader();
    }

    public ChannelLoaderFactory(InstanceProvider<NewsListLoader> loaderProvider, InstanceProvider<CardFinder> contextProvider) {
        this.loaderProvider = loaderProvider;
        this.contextProvider = contextProvider;
    }

    public ChannelLoader createLoader() {
        return newLoader(loaderProvider, contextProvider);
    }

    public static ChannelLoader newLoader(InstanceProvider<NewsListLoader> loaderProvider, InstanceProvider<CardFinder> contextProvider) {
        // Both providers are read on every call, so a loader gets the NewsListLoader and
        // CardFinder they return at that moment. contextProvider supplies the CardFinder.
        return new ChannelLoader(loaderProvider.get(), contextProvider.get());
    }

    public static ChannelLoaderFactory create(InstanceProvider<NewsListLoader> loaderProvider, InstanceProvider<CardFinder> contextProvider) {
        return new ChannelLoaderFactory(loaderProvider, contextProvider);
    }
}
