package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardBatch transformer set from LiveMarkingTransformerModule, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class CardBatchTransformersFactory implements Factory {
    private final LiveMarkingTransformerModule provider;

  private final Provider<ChannelData> channelDataProvider;

  public CardBatchTransformersFactory(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
      this.provider = provider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Object get() {
    return getTransformers();
  }

    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> getTransformers() {
        return provideTransformers(provider, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideTransformers(
            LiveMarkingTransformerModule provider,
            Provider<ChannelData> channelDataProvider) {
        // channelDataProvider.get() runs on each call, so every request reads the ChannelData
        // afresh.
        return provideCardBatchTransformers(provider, channelDataProvider.get());
    }

  public static CardBatchTransformersFactory create(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
    return new CardBatchTransformersFactory(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideCardBatchTransformers(
          LiveMarkingTransformerModule instance, ChannelData data) {
      // The result goes through Preconditions.checkNotNull with a message that this provider must not return null.
      return Preconditions.checkNotNull(instance.getCardBatchTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
