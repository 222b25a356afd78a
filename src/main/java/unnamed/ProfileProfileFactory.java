package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get() reads the profile from the module again. The result goes through Preconditions.checkNotNull with the
 * non-null message.
 */
public final class ProfileProfileFactory implements Factory {
  private final ProfileModule module;

  public ProfileProfileFactory(ProfileModule module) {
    this.module = module;
  }

  public ProfileFeedParams get() {
    return provideProfile(module);
  }

  public static ProfileProfileFactory create(ProfileModule module) {
    return new ProfileProfileFactory(module);
  }

  public static ProfileFeedParams provideProfile(ProfileModule module) {
    return proxyProvideProfile(module);
  }

  public static ProfileFeedParams proxyProvideProfile(ProfileModule module) {
    // Whatever the module constructor received is what reaches Preconditions.checkNotNull here.
    return Preconditions.checkNotNull(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
