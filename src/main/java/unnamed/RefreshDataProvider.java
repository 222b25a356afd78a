/*
 * Provides RefreshData from FragmentModule by way of provideInstance and the proxy, which throws a
 * NullPointerException if provideRefreshData() returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class RefreshDataProvider implements Factory<RefreshData> {
  private final FragmentModule module;

  public RefreshDataProvider(FragmentModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideInstance(module);
  }

  public static RefreshData provideInstance(FragmentModule module) {
    return proxyProvideRefreshData(module);
  }

  /**
   * The module builds a new empty RefreshData for its channel name on each call, so get() never
   * returns a shared instance.
   */
  public static RefreshData proxyProvideRefreshData(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRefreshData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RefreshDataProvider create(FragmentModule module) {
    return new RefreshDataProvider(module);
  }
}
