/*
 * Supplies RefreshData for a profile feed. Each get() reads ProfileFeedParams from the provider
 * and asks ProfileModule.provideRefreshData, which converts it with RefreshData.fromProfileTab; a
 * null RefreshData throws NullPointerException with the non-null message.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ProfileRefreshDataFactory implements Factory {
  private final ProfileModule module;

  /**
   * Read on every get(), so a change in what the provider returns shows up in the next
   * RefreshData.
   */
  private final Provider<ProfileFeedParams> profileProvider;

  public ProfileRefreshDataFactory(ProfileModule module,
      Provider<ProfileFeedParams> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  public RefreshData get() {
    return provideRefreshData(module, profileProvider);
  }

  public static RefreshData provideRefreshData(ProfileModule module,
      Provider<ProfileFeedParams> profileProvider) {
    return proxyProvideRefreshData(module, profileProvider.get());
  }

  public static ProfileRefreshDataFactory create(ProfileModule module,
      Provider<ProfileFeedParams> profileProvider) {
    return new ProfileRefreshDataFactory(module, profileProvider);
  }

  public static RefreshData proxyProvideRefreshData(ProfileModule module,
      ProfileFeedParams profile) {
    // The module ignores its own profile field here and uses this argument.
    return Preconditions.checkNotNull(module.provideRefreshData(profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
