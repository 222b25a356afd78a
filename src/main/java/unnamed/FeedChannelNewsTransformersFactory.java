package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the channel-news set from FeedTransformersModule, which carries the video and live
 * filters.
 */
public final class FeedChannelNewsTransformersFactory implements iby {
  private final FeedTransformersModule module;

  private final ids<ChannelData> channelProvider;

  public FeedChannelNewsTransformersFactory(FeedTransformersModule module, ids<ChannelData> channelProvider) {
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

  public static Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> provideFromProvider(FeedTransformersModule instance, ids<ChannelData> channelProvider) {
    return proxyChannelNewsTransformers(instance, channelProvider.b());
  }

  public static FeedChannelNewsTransformersFactory create(FeedTransformersModule module, ids<ChannelData> channelProvider) {
    return new FeedChannelNewsTransformersFactory(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> proxyChannelNewsTransformers(FeedTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through icb.a along with the non-null message.
    return icb.a(instance.channelNewsTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
