/*
 * Dagger factory exposing MiguPageModule.getName() as the page name string. provideNameChecked
 * throws a NullPointerException when the module's name is null, so a missing name fails at
 * injection time.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NameProvider implements Factory<String> {
  private final MiguPageModule module;

  public NameProvider(MiguPageModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideName(module);
  }

  public static String provideName(MiguPageModule module) {
    return provideNameChecked(module);
  }

  public static NameProvider create(MiguPageModule module) {
    return new NameProvider(module);
  }

  public static String provideNameChecked(MiguPageModule module) {
    return Preconditions.checkNotNull(
        module.getName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
