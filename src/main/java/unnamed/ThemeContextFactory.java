/*
 * Supplies the Android Context held by ThemeDiscoverModule, failing with NullPointerException when
 * the module holds null; get, provideInstance and provideContext all end in the same module call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ThemeContextFactory implements Factory {
  private final ThemeDiscoverModule module;

  public ThemeContextFactory(ThemeDiscoverModule module) {
    this.module = module;
  }

  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ThemeDiscoverModule instance) {
    return provideContext(instance);
  }

  public static Context provideContext(ThemeDiscoverModule instance) {
    // Every call returns the module's stored context, not a new one.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeContextFactory create(ThemeDiscoverModule module) {
    return new ThemeContextFactory(module);
  }
}
