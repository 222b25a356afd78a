/*
 * Dagger Factory that returns the Context stored in a RefreshModule on each get(), routed through
 * provideInstance to provideContext.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class RefreshModuleContextFactory implements Factory<Context> {
    /**
     * The same module is read on every call.
     */
    private final RefreshModule module;

    public RefreshModuleContextFactory(RefreshModule module) {

        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(RefreshModule module) {
        return provideContext(module);
    }

    public static Context provideContext(RefreshModule instance) {
        // A module built with a null Context fails here with a NullPointerException and this
        // message.
        return Preconditions.checkNotNull(
                instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RefreshModuleContextFactory create(RefreshModule module) {
        return new RefreshModuleContextFactory(module);
    }
}
