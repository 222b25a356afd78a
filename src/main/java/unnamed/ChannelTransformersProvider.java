package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands out the transformer set for a channel, built by the module from the channel's ChannelData.
 */
public final class ChannelTransformersProvider implements iby {
  private final TransformerSetProvider module;
  
  private final ids<ChannelData> channelData;

  @Override public Object b() {
    return get();
  }

  public ChannelTransformersProvider(TransformerSetProvider module, ids<ChannelData> channelData) {
    this.module = module;
    this.channelData = channelData;
  }

  /**
   * Each call builds a new set, because provideInstance calls b() on channelData again.
   */
  public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> get() {
    return provideInstance(module, channelData);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideInstance(TransformerSetProvider module, ids<ChannelData> channelData) {
    return proxyProvideTransformers(module, channelData.b());
  }

  public static ChannelTransformersProvider create(TransformerSetProvider module, ids<ChannelData> channelData) {
    return new ChannelTransformersProvider(module, channelData);
  }

  /**
   * The module's result is passed to icb.a along with a message saying this method may not return
   * null.
   */
  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyProvideTransformers(TransformerSetProvider module, ChannelData data) {
    return icb.a(module.provideTransformers(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
