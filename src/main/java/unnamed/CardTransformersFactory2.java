package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult transformer set from LiveMarkingTransformerModule, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class CardTransformersFactory2 implements Factory {
    private final LiveMarkingTransformerModule provider;

  private final Provider<ChannelData> channelDataProvider;

  public CardTransformersFactory2(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
      this.provider = provider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Object get() {
    return getTransformers();
  }

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getTransformers() {
        return provideTransformers(provider, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideTransformers(
            LiveMarkingTransformerModule provider,
            Provider<ChannelData> channelDataProvider) {
        // channelDataProvider.get() runs on each call, not once at construction.
        return provideCardTransformers(provider, channelDataProvider.get());
    }

  public static CardTransformersFactory2 create(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
    return new CardTransformersFactory2(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(
          LiveMarkingTransformerModule instance, ChannelData data) {
      // The result goes through Preconditions.checkNotNull with a message that this provider must not return null.
      return Preconditions.checkNotNull(instance.getCardTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
