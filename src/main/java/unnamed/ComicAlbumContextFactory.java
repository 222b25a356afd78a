/*
 * Dagger factory for the module's Context. get(), provideContext and proxyProvideContext all end
 * at the module's getContext, and the result is checked for null. create and the constructor wrap
 * a single module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Returns the Context the module was built with on every get().
 */
public final class ComicAlbumContextFactory implements Factory<Context> {
    private final ComicAlbumModule module;

    public ComicAlbumContextFactory(ComicAlbumModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static Context provideContext(ComicAlbumModule module) {
        return proxyProvideContext(module);
    }

    public static ComicAlbumContextFactory create(ComicAlbumModule module) {
        return new ComicAlbumContextFactory(module);
    }

    /**
     * A null context throws NullPointerException here.
     */
    public static Context proxyProvideContext(ComicAlbumModule instance) {
        // The message names the null return from a non-@Nullable provider.
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
