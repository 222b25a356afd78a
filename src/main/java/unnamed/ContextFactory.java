/*
 * Supplies the Context held by a ProfileModule2, which reads it out of its ProfileFeedParams.
 * Nothing is cached here, so each get asks the module again, and a null context fails the
 * checkNotNull in provideValue.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ContextFactory implements Factory {
  private final ProfileModule2 module;

  public ContextFactory(ProfileModule2 module) {
    this.module = module;
  }

  public Context get() {
    return provide(module);
  }

  public static Context provide(ProfileModule2 module) {
    return provideValue(module);
  }

  public static ContextFactory create(ProfileModule2 module) {
    return new ContextFactory(module);
  }

  public static Context provideValue(ProfileModule2 module) {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
