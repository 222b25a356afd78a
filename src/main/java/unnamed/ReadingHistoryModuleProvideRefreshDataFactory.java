/*
 * Dagger factory that supplies the RefreshData that ReadingHistoryModule builds from its count.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ReadingHistoryModuleProvideRefreshDataFactory implements Factory {
  private final ReadingHistoryModule module;

  public ReadingHistoryModuleProvideRefreshDataFactory(ReadingHistoryModule module) {
    this.module = module;
  }

  public RefreshData get() {
    return newInstance(module);
  }

  public static RefreshData newInstance(ReadingHistoryModule module) {
    return provideRefreshData(module);
  }

  public static ReadingHistoryModuleProvideRefreshDataFactory create(ReadingHistoryModule module) {
    return new ReadingHistoryModuleProvideRefreshDataFactory(module);
  }

  public static RefreshData provideRefreshData(ReadingHistoryModule instance) {
    // The module builds a new RefreshData on each call, so every get returns a separate object; a
    // null one would throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
