package unnamed;

/**
 * Each get() reads the profile from the module again. The result goes through icb.a with the
 * non-null message.
 */
public final class ProfileProfileFactory implements iby {
  private final ProfileModule module;

  public ProfileProfileFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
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
    // Whatever the module constructor received is what reaches icb.a here.
    return icb.a(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
