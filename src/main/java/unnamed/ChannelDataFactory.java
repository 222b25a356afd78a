package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Hands out the ChannelData of a ChannelModule; a null value is rejected instead of passed on.
 */
public final class ChannelDataFactory implements Factory<ChannelData> {
  private final ChannelModule module;

  public ChannelDataFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public ChannelData get() {
    return Preconditions.checkNotNull(
        module.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChannelDataFactory create(ChannelModule module) {
    return new ChannelDataFactory(module);
  }
}
