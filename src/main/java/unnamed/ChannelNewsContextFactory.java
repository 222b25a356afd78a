/*
 * Dagger factory that hands out a ChannelNewsModule's Context, read from module.getContext() on
 * every request and never cached; create wraps a module in a new factory.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Supplies the module's Context. get() and provideContext both end in the NonNull variant.
 */
public final class ChannelNewsContextFactory implements Factory {
    private final ChannelNewsModule module;

    public ChannelNewsContextFactory(ChannelNewsModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(ChannelNewsModule module) {
        return provideContextNonNull(module);
    }

    public static ChannelNewsContextFactory create(ChannelNewsModule module) {
        return new ChannelNewsContextFactory(module);
    }

    public static Context provideContextNonNull(ChannelNewsModule module) {
        // checkNotNull throws NullPointerException with this message when the module's Context is
        // null, and otherwise returns it as it is.
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
