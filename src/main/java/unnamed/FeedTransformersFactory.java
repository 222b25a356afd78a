package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the feed transformer set from LiveMarkingTransformerModule, which includes its
 * PushVideoLiveMarker, for the ChannelData from channelDataProvider.
 */
public final class FeedTransformersFactory implements Factory {
    private final LiveMarkingTransformerModule provider;

  private final Provider<ChannelData> channelDataProvider;

  public FeedTransformersFactory(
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
        return provideFeedTransformers(provider, channelDataProvider.get());
    }

  public static FeedTransformersFactory create(
          LiveMarkingTransformerModule provider, Provider<ChannelData> channelDataProvider) {
    return new FeedTransformersFactory(provider, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFeedTransformers(
          LiveMarkingTransformerModule instance, ChannelData data) {
      // The result goes through Preconditions.checkNotNull with a message that this provider must not return null.
      return Preconditions.checkNotNull(instance.getFeedTransformers(data),
              "Cannot return null from a non-@Nullable @Provides method");
    }
}
