package unnamed;

/**
 * Supplies ProfileModule2's parameters object. The module builds it once, so every get returns the
 * same instance.
 */
public final class ProfileFactory implements iby {
  private final ProfileModule2 module;

  public ProfileFactory(ProfileModule2 module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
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
    return icb.a(module.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
