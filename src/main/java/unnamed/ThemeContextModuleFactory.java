/*
 * Reads the Context out of a ThemeContextModule for the discovery component's context provider,
 * rejecting a null context with NullPointerException when first requested.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ThemeContextModuleFactory implements Factory {
  private final ThemeContextModule module;

  /**
   * The component builder requires the module itself to be non-null, but the context inside it is
   * only checked here.
   */
  public ThemeContextModuleFactory(ThemeContextModule module) {
    this.module = module;
  }

  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ThemeContextModule instance) {
    return provideContext(instance);
  }

  public static Context provideContext(ThemeContextModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeContextModuleFactory create(ThemeContextModule module) {
    return new ThemeContextModuleFactory(module);
  }
}
