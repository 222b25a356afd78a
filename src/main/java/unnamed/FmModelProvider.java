package unnamed;

/**
 * Keeps no CardFinder of its own. Every get() asks ProvidersModule, which creates a new one, and
 * getInstance() always returns the same provider.
 */
public final class FmModelProvider implements iby {
    private static final FmModelProvider INSTANCE = new FmModelProvider();

    @Override
    public Object b() {
        return get();
    }

    public CardFinder get() {
        return provideInstance();
    }

    public static CardFinder provideInstance() {
        return proxyProvideFmModel();
    }

    public static CardFinder proxyProvideFmModel() {
        return icb.a(ProvidersModule.provideFmModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FmModelProvider getInstance() {
        return INSTANCE;
    }
}
