/*
 * Dagger Factory that exposes a RefreshModule's title as a String; the value comes from getTitle.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RefreshModuleNameFactory implements Factory<String> {
    private final RefreshModule module;

    public RefreshModuleNameFactory(RefreshModule module) {

        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static String provideInstance(RefreshModule module) {
        return provideName(module);
    }

    public static String provideName(RefreshModule instance) {
        // A module given a null title throws NullPointerException here on the first get().
        return Preconditions.checkNotNull(
                instance.getTitle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RefreshModuleNameFactory create(RefreshModule module) {
        return new RefreshModuleNameFactory(module);
    }
}
