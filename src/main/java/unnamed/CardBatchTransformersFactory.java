package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardBatch transformer set from ChannelTransformersProvider2, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class CardBatchTransformersFactory implements iby {
    private final ChannelTransformersProvider2 provider;

  private final ids<ChannelData> channelDataProvider;

  public CardBatchTransformersFactory(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
      this.provider = provider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Object b() {
    return getTransformers();
  }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> getTransformers() {
        return provideTransformers(provider, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideTransformers(
            ChannelTransformersProvider2 provider,
            ids<ChannelData> channelDataProvider) {
        // channelDataProvider.b() runs on each call, so every request reads the ChannelData
        // afresh.
        return provideCardBatchTransformers(provider, channelDataProvider.b());
    }

  public static CardBatchTransformersFactory create(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
    return new CardBatchTransformersFactory(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideCardBatchTransformers(
          ChannelTransformersProvider2 instance, ChannelData data) {
      // The result goes through icb.a with a message that this provider must not return null.
      return icb.a(instance.getCardBatchTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
