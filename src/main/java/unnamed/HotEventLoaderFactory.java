package unnamed;

/**
 * Creates HotEventLoader instances, building a new loader on each createLoader call.
 */
public final class HotEventLoaderFactory implements Factory {

    private final InstanceProvider<CardFinder> finderProvider;

    @Override
    public Object get() {
        return createLoader();
    }


    public HotEventLoaderFactory(InstanceProvider<CardFinder> finderProvider) {
        this.finderProvider = finderProvider;
    }

    public HotEventLoader createLoader() {
        return newLoader(finderProvider);
    }

    public static HotEventLoader newLoader(InstanceProvider<CardFinder> finderProvider) {
        // finderProvider is read on every call, not once when the factory is created.
        return new HotEventLoader(finderProvider.get());
    }

    public static HotEventLoaderFactory create(InstanceProvider<CardFinder> finderProvider) {
        return new HotEventLoaderFactory(finderProvider);
    }
}
