/*
 * Supplies the module's channel key as a String. A null key passes the builder and fails only
 * here, with a NullPointerException, when the presenter is first created.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleStringFactory implements Factory<String> {
  private final MiguFavoriteModule module;

  public ModuleStringFactory(MiguFavoriteModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideString(module);
  }

  public static String provideString(MiguFavoriteModule module) {
    return provideNonNullString(module);
  }

  public static ModuleStringFactory create(MiguFavoriteModule module) {
    return new ModuleStringFactory(module);
  }

  public static String provideNonNullString(MiguFavoriteModule instance) {
    return Preconditions.checkNotNull(
        instance.getChannelKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
