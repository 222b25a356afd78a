/*
 * Dagger Factory that returns the Context a StationsRefreshModule was built with, through
 * provideInstance and provideContext.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class StationsRefreshContextFactory implements Factory<Context> {
    /**
     * Fixed at construction; every get() reads this module.
     */
    private final StationsRefreshModule module;

    public StationsRefreshContextFactory(StationsRefreshModule module) {

        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(StationsRefreshModule module) {
        return provideContext(module);
    }

    public static Context provideContext(StationsRefreshModule instance) {
        // A null Context surfaces here as a NullPointerException with this message, not in the
        // code that uses it.
        return Preconditions.checkNotNull(
                instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StationsRefreshContextFactory create(StationsRefreshModule module) {
        return new StationsRefreshContextFactory(module);
    }
}
