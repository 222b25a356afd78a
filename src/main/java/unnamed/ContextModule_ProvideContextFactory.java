/*
 * Supplies the Context from a ContextModule2 and rejects null, so callers never receive a missing
 * context.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements SourceFactory<Context> {
    private final ContextModule2 module;

    public ContextModule_ProvideContextFactory(ContextModule2 module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Reads the module's context on every call; DaggerCategoryComponent caches the first
        // result through DoubleCheck.
        return provideContext(module);
    }

    public static Context provideContext(ContextModule2 instance) {
        // A null module throws NullPointerException at getContext(); a null context fails in
        // checkNotNull with the message below.
        return provideContextChecked(instance);
    }

    public static ContextModule_ProvideContextFactory create(ContextModule2 module) {
        return new ContextModule_ProvideContextFactory(module);
    }

    /**
     * The context goes through Preconditions.checkNotNull with a message naming the non-null
     * contract.
     */
    public static Context provideContextChecked(ContextModule2 instance) {
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");

    }

}
