package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the channel-news-list set from ChannelTransformersModule, which carries the extra
 * filter and injector.
 */
public final class ModuleChannelNewsListTransformersFactory implements iby {
  private final ChannelTransformersModule module;

  private final ids<ChannelData> channelProvider;

  public ModuleChannelNewsListTransformersFactory(ChannelTransformersModule module, ids<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  /**
   * Untyped entry point required by iby; returns the same set as get().
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Reads channelProvider on every call, so each call builds a new set for the current
   * ChannelData.
   */
  public Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> provideFromProvider(ChannelTransformersModule instance, ids<ChannelData> channelProvider) {
    return proxyChannelNewsListTransformers(instance, channelProvider.b());
  }

  public static ModuleChannelNewsListTransformersFactory create(ChannelTransformersModule module, ids<ChannelData> channelProvider) {
    return new ModuleChannelNewsListTransformersFactory(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> proxyChannelNewsListTransformers(ChannelTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through icb.a along with the non-null message.
    return icb.a(instance.channelNewsListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
