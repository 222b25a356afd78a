/*
 * Supplies EmptyTransformersModule.channelNewsListTransformers for injection. get() takes the
 * current ChannelData from the provider and passes it through provideFromProvider and the proxy to
 * the module. The module builds a fresh set holding a BaseErrorHandler and a SourceTransformer.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class EmptyChannelNewsTransformersFactory implements Factory {
  private final EmptyTransformersModule module;

  /**
   * Queried on every get(). Its ChannelData must be non-null, because the module reads
   * channelData.sourceType.
   */
  private final Provider<ChannelData> channelProvider;

  public EmptyChannelNewsTransformersFactory(EmptyTransformersModule module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFromProvider(EmptyTransformersModule instance, Provider<ChannelData> channelProvider) {
    return proxyChannelNewsListTransformers(instance, channelProvider.get());
  }

  public static EmptyChannelNewsTransformersFactory create(EmptyTransformersModule module,
      Provider<ChannelData> channelProvider) {
    return new EmptyChannelNewsTransformersFactory(module, channelProvider);
  }

  /**
   * A null ChannelData fails inside the module with a NullPointerException before the null check
   * here is reached.
   */
  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> proxyChannelNewsListTransformers(
      EmptyTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.channelNewsListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
