package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the card-list set from ChannelTransformersModule, which carries the extra filter and
 * injector.
 */
public final class ModuleCardListTransformersFactory implements iby {
  private final ChannelTransformersModule module;

  private final ids<ChannelData> channelProvider;

  public ModuleCardListTransformersFactory(ChannelTransformersModule module, ids<ChannelData> channelProvider) {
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
  public Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> provideFromProvider(ChannelTransformersModule instance, ids<ChannelData> channelProvider) {
    return proxyCardListTransformers(instance, channelProvider.b());
  }

  public static ModuleCardListTransformersFactory create(ChannelTransformersModule module, ids<ChannelData> channelProvider) {
    return new ModuleCardListTransformersFactory(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> proxyCardListTransformers(ChannelTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through icb.a along with the non-null message.
    return icb.a(instance.cardListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
