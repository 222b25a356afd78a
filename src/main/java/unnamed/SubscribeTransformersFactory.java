package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the subscribe transformer set from LiveMarkingTransformerModule, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class SubscribeTransformersFactory implements Factory {
    private final LiveMarkingTransformerModule provider;

  private final Provider<ChannelData> channelDataProvider;

  public SubscribeTransformersFactory(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
      this.provider = provider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Object get() {
    return getTransformers();
  }

    public Set<ObservableTransformer<ChannelItem, ChannelItem>> getTransformers() {
        return provideTransformers(provider, channelDataProvider);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideTransformers(
            LiveMarkingTransformerModule provider,
            Provider<ChannelData> channelDataProvider) {
        // channelDataProvider.get() runs on each call, not once at construction.
        return provideSubscribeTransformers(provider, channelDataProvider.get());
    }

  public static SubscribeTransformersFactory create(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
    return new SubscribeTransformersFactory(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideSubscribeTransformers(
          LiveMarkingTransformerModule instance, ChannelData data) {
      // The result goes through Preconditions.checkNotNull with a message that this provider must not return null.
      return Preconditions.checkNotNull(instance.getSubscribeTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
