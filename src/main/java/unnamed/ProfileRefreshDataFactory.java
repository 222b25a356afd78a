package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The refresh data is built from the profile that profileProvider supplies. That profile need not
 * be the one stored in the module.
 */
public final class ProfileRefreshDataFactory implements iby {
  private final ProfileModule module;

  private final ids<ProfileFeedParams> profileProvider;

  public ProfileRefreshDataFactory(ProfileModule module,
      ids<ProfileFeedParams> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * A new RefreshData is built on every get(), and the provider is read each time.
   */
  public RefreshData get() {
    return provideRefreshData(module, profileProvider);
  }

  public static RefreshData provideRefreshData(ProfileModule module,
      ids<ProfileFeedParams> profileProvider) {
    return proxyProvideRefreshData(module, profileProvider.b());
  }

  public static ProfileRefreshDataFactory create(ProfileModule module,
      ids<ProfileFeedParams> profileProvider) {
    return new ProfileRefreshDataFactory(module, profileProvider);
  }

  public static RefreshData proxyProvideRefreshData(ProfileModule module,
      ProfileFeedParams profile) {
    // The module's stored profile is not used here, only the one passed in.
    return icb.a(module.provideRefreshData(profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
