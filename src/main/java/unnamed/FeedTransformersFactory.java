package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the feed transformer set from ChannelTransformersProvider2, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class FeedTransformersFactory implements iby {
    private final ChannelTransformersProvider2 provider;

  private final ids<ChannelData> channelDataProvider;

  public FeedTransformersFactory(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
      this.provider = provider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Object b() {
    return getTransformers();
  }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> getTransformers() {
        return provideTransformers(provider, channelDataProvider);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideTransformers(
            ChannelTransformersProvider2 provider,
            ids<ChannelData> channelDataProvider) {
        // channelDataProvider.b() runs on each call, not once at construction.
        return provideFeedTransformers(provider, channelDataProvider.b());
    }

  public static FeedTransformersFactory create(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
    return new FeedTransformersFactory(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFeedTransformers(
          ChannelTransformersProvider2 instance, ChannelData data) {
      // The result goes through icb.a with a message that this provider must not return null.
      return icb.a(instance.getFeedTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
