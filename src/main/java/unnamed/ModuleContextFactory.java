/*
 * Supplies the module's context, throwing a NullPointerException with the message shown when the
 * module holds null. The check runs at each get, not at create. In the injector it therefore fires
 * when the first adapter or list view is built.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleContextFactory implements Factory<Context> {
  private final MiguFavoriteModule module;

  public ModuleContextFactory(MiguFavoriteModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(MiguFavoriteModule module) {
    return provideNonNullContext(module);
  }

  public static ModuleContextFactory create(MiguFavoriteModule module) {
    return new ModuleContextFactory(module);
  }

  public static Context provideNonNullContext(MiguFavoriteModule instance) {
    return Preconditions.checkNotNull(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
