package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult transformer set from ChannelTransformersProvider2, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class CardTransformersFactory2 implements iby {
    private final ChannelTransformersProvider2 provider;

  private final ids<ChannelData> channelDataProvider;

  public CardTransformersFactory2(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
      this.provider = provider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Object b() {
    return getTransformers();
  }

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getTransformers() {
        return provideTransformers(provider, channelDataProvider);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideTransformers(
            ChannelTransformersProvider2 provider,
            ids<ChannelData> channelDataProvider) {
        // channelDataProvider.b() runs on each call, not once at construction.
        return provideCardTransformers(provider, channelDataProvider.b());
    }

  public static CardTransformersFactory2 create(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
    return new CardTransformersFactory2(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(
          ChannelTransformersProvider2 instance, ChannelData data) {
      // The result goes through icb.a with a message that this provider must not return null.
      return icb.a(instance.getCardTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
