package unnamed;

import android.content.Context;

/**
 * Each get() reads the context from the module again. The result goes through icb.a with the
 * non-null message.
 */
public final class ProfileContextFactory implements iby {
  private final ProfileModule module;

  public ProfileContextFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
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
    // Whatever the module constructor received is what reaches icb.a here.
    return icb.a(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
