/*
 * Stateless Dagger factory for CardFinder that delegates to ProvidersModule.provideFmModel and
 * rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FmModelProvider implements Factory {
    private static final FmModelProvider INSTANCE = new FmModelProvider();

    /**
     * Builds a new CardFinder on each call; DaggerChannelComponent wraps this factory in
     * DoubleCheck to keep one.
     */
    public CardFinder get() {
        return provideInstance();
    }

    public static CardFinder provideInstance() {
        return proxyProvideFmModel();
    }

    public static CardFinder proxyProvideFmModel() {
        // A null from the module method becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(ProvidersModule.provideFmModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FmModelProvider getInstance() {
        return INSTANCE;
    }
}
