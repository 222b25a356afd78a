package unnamed;

import android.content.Context;

/**
 * Supplies the module's Context. get() and provideContext both end in the NonNull variant.
 */
public final class ContextFactory4 implements iby {
    private final ChannelNewsModule module;

    @Override
    public Object b() {
        return get();
    }

    public ContextFactory4(ChannelNewsModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(ChannelNewsModule module) {
        return provideContextNonNull(module);
    }

    public static ContextFactory4 create(ChannelNewsModule module) {
        return new ContextFactory4(module);
    }

    public static Context provideContextNonNull(ChannelNewsModule module) {
        return icb.a(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
