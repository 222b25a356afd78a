/*
 * Supplies the ProfileFeedParams held by a ProfileModule2. The module builds that object once in
 * its constructor, so every get returns the same instance for a given module, and provideValue's
 * checkNotNull passes it through.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProfileFactory implements Factory {
  private final ProfileModule2 module;

  public ProfileFactory(ProfileModule2 module) {
    this.module = module;
  }

  public ProfileFeedParams get() {
    return provide(module);
  }

  public static ProfileFeedParams provide(ProfileModule2 module) {
    return provideValue(module);
  }

  public static ProfileFactory create(ProfileModule2 module) {
    return new ProfileFactory(module);
  }

  public static ProfileFeedParams provideValue(ProfileModule2 module) {
    return Preconditions.checkNotNull(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
