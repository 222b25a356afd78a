package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies news transformers from EmptyTransformersModule through channelNewsListTransformers,
 * which matches channelNewsTransformers in content.
 */
public final class EmptyChannelNewsTransformersFactory implements iby {
  private final EmptyTransformersModule module;

  private final ids<ChannelData> channelProvider;

  public EmptyChannelNewsTransformersFactory(EmptyTransformersModule module, ids<ChannelData> channelProvider) {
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
   * Reads channelProvider on every call, so SourceTransformer gets the current sourceType.
   */
  public Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> provideFromProvider(EmptyTransformersModule instance, ids<ChannelData> channelProvider) {
    return proxyChannelNewsListTransformers(instance, channelProvider.b());
  }

  public static EmptyChannelNewsTransformersFactory create(EmptyTransformersModule module,
      ids<ChannelData> channelProvider) {
    return new EmptyChannelNewsTransformersFactory(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> proxyChannelNewsListTransformers(
      EmptyTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through icb.a along with the non-null message.
    return icb.a(instance.channelNewsListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
