package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the card set from ChannelTransformersModule, which adds only the upload injector.
 */
public final class ModuleCardTransformersFactory implements iby {
  private final ChannelTransformersModule module;

  private final ids<ChannelData> channelProvider;

  public ModuleCardTransformersFactory(ChannelTransformersModule module, ids<ChannelData> channelProvider) {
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
  public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideFromProvider(ChannelTransformersModule instance, ids<ChannelData> channelProvider) {
    return proxyCardTransformers(instance, channelProvider.b());
  }

  public static ModuleCardTransformersFactory create(ChannelTransformersModule module, ids<ChannelData> channelProvider) {
    return new ModuleCardTransformersFactory(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyCardTransformers(ChannelTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through icb.a along with the non-null message.
    return icb.a(instance.cardTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
