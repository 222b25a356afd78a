package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get() asks the module for a CardFinder, and the module makes a new one per call. The result
 * goes through Preconditions.checkNotNull with the non-null message.
 */
public final class ProfileViewStateFactory implements Factory {
  private final ProfileModule module;

  public ProfileViewStateFactory(ProfileModule module) {
    this.module = module;
  }

  public CardFinder get() {
    return provideViewState(module);
  }

  public static ProfileViewStateFactory create(ProfileModule module) {
    return new ProfileViewStateFactory(module);
  }

  public static CardFinder provideViewState(ProfileModule module) {
    return proxyProvideViewState(module);
  }

  public static CardFinder proxyProvideViewState(ProfileModule module) {
    return Preconditions.checkNotNull(module.provideViewState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
