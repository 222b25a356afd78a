/*
 * Dagger factory that returns the Context of one AlbumModule on each get. It fails through
 * Preconditions.checkNotNull rather than passing on a null from the module; of is a shorthand for
 * the constructor.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the context held by an AlbumModule.
 */
public final class AlbumContextProviderFactory implements Factory<Context> {
    private final AlbumModule module;

    public AlbumContextProviderFactory(AlbumModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AlbumContextProviderFactory of(AlbumModule module) {
        return new AlbumContextProviderFactory(module);
    }
}
