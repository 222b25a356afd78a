package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the subscribe transformer set from ChannelTransformersProvider2, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class SubscribeTransformersFactory implements iby {
    private final ChannelTransformersProvider2 provider;

  private final ids<ChannelData> channelDataProvider;

  public SubscribeTransformersFactory(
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
        return provideSubscribeTransformers(provider, channelDataProvider.b());
    }

  public static SubscribeTransformersFactory create(
          ChannelTransformersProvider2 provider, ids<ChannelData> channelDataProvider) {
    return new SubscribeTransformersFactory(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideSubscribeTransformers(
          ChannelTransformersProvider2 instance, ChannelData data) {
      // The result goes through icb.a with a message that this provider must not return null.
      return icb.a(instance.getSubscribeTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
