/*
 * Supplies the tab name stored in a ProfileModule2 as a String. The module keeps the constructor's
 * tabName unchanged, so a module built with a null tab name makes every get throw from
 * checkNotNull.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TabNameFactory implements Factory {
  private final ProfileModule2 module;

  public TabNameFactory(ProfileModule2 module) {
    this.module = module;
  }

  public String get() {
    return provide(module);
  }

  public static String provide(ProfileModule2 module) {
    return provideValue(module);
  }

  public static TabNameFactory create(ProfileModule2 module) {
    return new TabNameFactory(module);
  }

  public static String provideValue(ProfileModule2 module) {
    return Preconditions.checkNotNull(module.getTabName(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
