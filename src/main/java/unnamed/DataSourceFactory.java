/*
 * Supplies ProfileData for a profile feed. On each get the ProfileFeedParams provider is resolved
 * and its value handed to RefreshPresenterModule.provideProfileData, whose result must be non-null
 * or provideValue throws. create only stores the module and the provider, so no value is built
 * until get or provide is called.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory {
  private final RefreshPresenterModule module;
  private final Provider<ProfileFeedParams> profile;

  public DataSourceFactory(
      RefreshPresenterModule module,
      Provider<ProfileFeedParams> profile) {
    this.module = module;
    this.profile = profile;
  }

  public ProfileData get() {
    return provide(module, profile);
  }

  public static ProfileData provide(RefreshPresenterModule module, Provider<ProfileFeedParams> profile) {
    return provideValue(module, profile.get());
  }

  public static DataSourceFactory create(RefreshPresenterModule module, Provider<ProfileFeedParams> profile) {
    return new DataSourceFactory(module, profile);
  }

  public static ProfileData provideValue(RefreshPresenterModule module, ProfileFeedParams profile) {
    return Preconditions.checkNotNull(module.provideProfileData(profile), "Cannot return null from a non-@Nullable @Provides method");
  }

}
