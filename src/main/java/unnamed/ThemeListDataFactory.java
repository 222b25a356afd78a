/*
 * Provides the GetThemeDiscoverListData held by ThemeDiscoverModule, the album and content id
 * request data built in ThemeDiscoverFragment; a null value fails with NullPointerException on
 * request.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;

public final class ThemeListDataFactory implements Factory {
  private final ThemeDiscoverModule module;

  public ThemeListDataFactory(ThemeDiscoverModule module) {
    this.module = module;
  }

  /**
   * Returns the module's stored object each time, so every consumer sees the same data instance.
   */
  public GetThemeDiscoverListData get() {
    return provideInstance(module);
  }

  public static GetThemeDiscoverListData provideInstance(ThemeDiscoverModule instance) {
    return provideListData(instance);
  }

  public static GetThemeDiscoverListData provideListData(ThemeDiscoverModule instance) {
    return Preconditions.checkNotNull(instance.provideListData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeListDataFactory create(ThemeDiscoverModule module) {
    return new ThemeListDataFactory(module);
  }
}
