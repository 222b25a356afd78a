package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Each get() reads the context from the module again. The result goes through Preconditions.checkNotNull with the
 * non-null message.
 */
public final class ProfileContextFactory implements Factory {
  private final ProfileModule module;

  public ProfileContextFactory(ProfileModule module) {
    this.module = module;
  }

  public Context get() {
    return provideContext(module);
  }

  public static ProfileContextFactory create(ProfileModule module) {
    return new ProfileContextFactory(module);
  }

  public static Context provideContext(ProfileModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(ProfileModule module) {
    // Whatever the module constructor received is what reaches Preconditions.checkNotNull here.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
