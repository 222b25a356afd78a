/*
 * Turns FeedTransformersModule.channelNewsListTransformers into an injectable set of ChannelItem
 * transformers. get() fetches ChannelData from the provider, hands it to that module method and
 * returns the set after a null check. The static pair provideFromProvider and proxy carry the same
 * chain.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FeedChannelNewsListTransformersFactory implements Factory {
  private final FeedTransformersModule module;

  /**
   * Asked for a value on each get(); the factory keeps no ChannelData of its own.
   */
  private final Provider<ChannelData> channelProvider;

  public FeedChannelNewsListTransformersFactory(FeedTransformersModule module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFromProvider(FeedTransformersModule instance, Provider<ChannelData> channelProvider) {
    return proxyChannelNewsListTransformers(instance, channelProvider.get());
  }

  public static FeedChannelNewsListTransformersFactory create(FeedTransformersModule module, Provider<ChannelData> channelProvider) {
    return new FeedChannelNewsListTransformersFactory(module, channelProvider);
  }

  /**
   * A null module result becomes a NullPointerException here.
   */
  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> proxyChannelNewsListTransformers(FeedTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.channelNewsListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
