package unnamed;

import android.content.Context;

/**
 * Supplies the Context held by a ThemeContextModule. Every get returns the same object the module
 * was built with.
 */
public final class ThemeContextModuleFactory implements iby {
  private final ThemeContextModule module;

  public ThemeContextModuleFactory(ThemeContextModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ThemeContextModule instance) {
    return provideContext(instance);
  }

  public static Context provideContext(ThemeContextModule instance) {
    // The message states that a null Context from the module is not permitted here.
    return icb.a(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeContextModuleFactory create(ThemeContextModule module) {
    return new ThemeContextModuleFactory(module);
  }
}
