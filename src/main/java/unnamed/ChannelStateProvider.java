/*
 * Stateless Dagger factory for ChannelNewsListFetcher that delegates to
 * ProvidersModule.provideChannelState and rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ChannelStateProvider implements Factory {
    private static final ChannelStateProvider INSTANCE = new ChannelStateProvider();

    /**
     * Each call builds a new fetcher; DaggerChannelComponent wraps this in DoubleCheck to keep one
     * per component.
     */
    public ChannelNewsListFetcher get() {
        return provideInstance();
    }

    public static ChannelNewsListFetcher provideInstance() {
        return proxyProvideChannelState();
    }

    public static ChannelNewsListFetcher proxyProvideChannelState() {
        // Throws a NullPointerException with this message if the module method ever returns null.
        return Preconditions.checkNotNull(ProvidersModule.provideChannelState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChannelStateProvider getInstance() {
        return INSTANCE;
    }
}
