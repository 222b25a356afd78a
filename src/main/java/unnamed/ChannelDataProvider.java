/*
 * Exposes the ChannelData held by FragmentModule. get(), provideInstance and the proxy all lead to
 * provideChannelData(), and a null value there raises a NullPointerException with the
 * non-@Nullable message instead of being passed on.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public final class ChannelDataProvider implements Factory<ChannelData> {
  private final FragmentModule module;

  public ChannelDataProvider(FragmentModule module) {
    this.module = module;
  }

  @Override
  public ChannelData get() {
    return provideInstance(module);
  }

  public static ChannelData provideInstance(FragmentModule module) {
    return proxyProvideChannelData(module);
  }

  public static ChannelData proxyProvideChannelData(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideChannelData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each factory stays bound to the one module instance it was created with.
   */
  public static ChannelDataProvider create(FragmentModule module) {
    return new ChannelDataProvider(module);
  }
}
