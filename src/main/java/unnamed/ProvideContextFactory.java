/*
 * Supplies the Context held by a PushHistoryModule, passing through get, provideContext and
 * proxyProvideContext to one call of getContext on the stored module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Provides the context held by PushHistoryModule#getContext().
 */
public final class ProvideContextFactory implements Factory {
    private final PushHistoryModule module;

    public ProvideContextFactory(PushHistoryModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(PushHistoryModule instance) {
        return proxyProvideContext(instance);
    }

    public static ProvideContextFactory create(PushHistoryModule module) {
        return new ProvideContextFactory(module);
    }

    public static Context proxyProvideContext(PushHistoryModule instance) {
        // The module returns the Context it was built with; if that was null, checkNotNull throws
        // a NullPointerException here with this message.
        return Preconditions.checkNotNull(
                instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
