/*
 * Supplies RefreshData for a profile tab. Each get resolves a ProfileFeedParams from its provider
 * and passes it to ProfileModule2.toRefreshData, which converts it with
 * RefreshData.fromProfileTab. The conversion uses whatever params the provider returns, not the
 * module's stored profile. A null result fails checkNotNull in provideValue.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class RefreshDataFactory implements Factory {
  private final ProfileModule2 module;
  private final Provider<ProfileFeedParams> profile;

  public RefreshDataFactory(
      ProfileModule2 module,
      Provider<ProfileFeedParams> profile) {
    this.module = module;
    this.profile = profile;
  }

  public RefreshData get() {
    return provide(module, profile);
  }

  public static RefreshData provide(ProfileModule2 module, Provider<ProfileFeedParams> profile) {
    return provideValue(module, profile.get());
  }

  public static RefreshDataFactory create(ProfileModule2 module, Provider<ProfileFeedParams> profile) {
    return new RefreshDataFactory(module, profile);
  }

  public static RefreshData provideValue(ProfileModule2 module, ProfileFeedParams profile) {
    return Preconditions.checkNotNull(module.toRefreshData(profile), "Cannot return null from a non-@Nullable @Provides method");
  }

}
