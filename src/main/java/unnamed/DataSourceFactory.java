package unnamed;

/**
 * Supplies a ProfileData from the ProfileFeedParams provider. No result is kept between calls.
 */
public final class DataSourceFactory implements iby {
  private final RefreshPresenterModule module;
  private final ids<ProfileFeedParams> profile;

  public DataSourceFactory(
      RefreshPresenterModule module,
      ids<ProfileFeedParams> profile) {
    this.module = module;
    this.profile = profile;
  }

  @Override
  public Object b() {
    return get();
  }

  public ProfileData get() {
    return provide(module, profile);
  }

  public static ProfileData provide(RefreshPresenterModule module, ids<ProfileFeedParams> profile) {
    // The params are read from the provider on each call and then handed to the module.
    return provideValue(module, profile.b());
  }

  public static DataSourceFactory create(RefreshPresenterModule module, ids<ProfileFeedParams> profile) {
    return new DataSourceFactory(module, profile);
  }

  public static ProfileData provideValue(RefreshPresenterModule module, ProfileFeedParams profile) {
    return icb.a(module.a(profile), "Cannot return null from a non-@Nullable @Provides method");
  }

}
