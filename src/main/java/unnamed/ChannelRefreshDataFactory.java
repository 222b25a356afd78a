package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Hands out the RefreshData a ChannelModule builds from its channel; a null value is rejected
 * instead of passed on.
 */
public final class ChannelRefreshDataFactory implements Factory<RefreshData> {
  private final ChannelModule module;

  public ChannelRefreshDataFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return Preconditions.checkNotNull(
        module.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChannelRefreshDataFactory create(ChannelModule module) {
    return new ChannelRefreshDataFactory(module);
  }
}
