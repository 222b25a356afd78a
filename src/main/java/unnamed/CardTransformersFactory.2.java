package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the card transformer set from ChannelTransformerModule2 for whatever ChannelData
 * channelProvider yields.
 */
public final class CardTransformersFactory implements iby {
  private final ChannelTransformerModule2 module;

  private final ids<ChannelData> channelProvider;

  public CardTransformersFactory(ChannelTransformerModule2 module, ids<ChannelData> channelProvider) {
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

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideFromProvider(ChannelTransformerModule2 instance, ids<ChannelData> channelProvider) {
    return proxyCardTransformers(instance, channelProvider.b());
  }

  public static CardTransformersFactory create(ChannelTransformerModule2 module, ids<ChannelData> channelProvider) {
    return new CardTransformersFactory(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyCardTransformers(ChannelTransformerModule2 instance, ChannelData channelData) {
    // The module's set is passed through icb.a along with the non-null message.
    return icb.a(instance.cardTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
