/*
 * Dagger Factory that exposes the Context held by an EmptyRefreshModule. get() returns the
 * module's stored Context after a null check.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class EmptyRefreshContextFactory implements Factory<Context> {
    private final EmptyRefreshModule module;

    public EmptyRefreshContextFactory(EmptyRefreshModule module) {

        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(EmptyRefreshModule module) {
        return provideContext(module);
    }

    public static Context provideContext(EmptyRefreshModule instance) {
        // A module built with a null Context fails here with a NullPointerException, not later in
        // the code that uses the Context.
        return Preconditions.checkNotNull(
                instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EmptyRefreshContextFactory create(EmptyRefreshModule module) {
        return new EmptyRefreshContextFactory(module);
    }
}
