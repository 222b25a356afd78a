package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Each get() asks the module again, building new RefreshData from the module's count.
 */
public final class ReadingHistoryModuleProvideRefreshDataFactory implements iby {
  private final ReadingHistoryModule module;

  @Override
  public Object b() {
    return get();
  }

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
    return icb.a(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
