/*
 * Stateless Dagger factory for ChannelNewsListRequester that delegates to
 * ProvidersModule.provideChannelStore and rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ChannelStoreProvider implements Factory {
    private static final ChannelStoreProvider INSTANCE = new ChannelStoreProvider();

    /**
     * Each call builds a new requester; the DoubleCheck wrapper in DaggerChannelComponent keeps
     * one per component.
     */
    public ChannelNewsListRequester get() {
        return provideInstance();
    }

    public static ChannelNewsListRequester provideInstance() {
        return proxyProvideChannelStore();
    }

    public static ChannelNewsListRequester proxyProvideChannelStore() {
        // A null from the module method becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(ProvidersModule.provideChannelStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChannelStoreProvider getInstance() {
        return INSTANCE;
    }
}
