/*
 * Provides the empty RefreshData built by ThemeDiscoverModule.createEmptyData, failing with
 * NullPointerException if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ThemeDiscoverRefreshDataFactory implements Factory {
  private final ThemeDiscoverModule module;

  public ThemeDiscoverRefreshDataFactory(ThemeDiscoverModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and the module creates a new empty RefreshData every time,
   * tagged with its source name.
   */
  public RefreshData get() {
    return provideInstance(module);
  }

  public static RefreshData provideInstance(ThemeDiscoverModule instance) {
    return provideRefreshData(instance);
  }

  public static RefreshData provideRefreshData(ThemeDiscoverModule instance) {
    return Preconditions.checkNotNull(instance.createEmptyData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeDiscoverRefreshDataFactory create(ThemeDiscoverModule module) {
    return new ThemeDiscoverRefreshDataFactory(module);
  }
}
