/*
 * Builds the channel news list transformer set on demand. get() pulls the current ChannelData from
 * the provider and passes it to ChannelTransformerModule2.channelNewsListTransformers. It returns
 * that set once it has been checked to be non-null. The static provideFromProvider and proxy
 * methods run the same path without needing a factory object.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelNewsListTransformersFactory implements Factory {
  private final ChannelTransformerModule2 module;

  /**
   * Read afresh on every get(), with nothing cached, so each call sees whatever ChannelData the
   * provider yields at that moment.
   */
  private final Provider<ChannelData> channelProvider;

  public ChannelNewsListTransformersFactory(ChannelTransformerModule2 module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFromProvider(ChannelTransformerModule2 instance, Provider<ChannelData> channelProvider) {
    return proxyChannelNewsListTransformers(instance, channelProvider.get());
  }

  public static ChannelNewsListTransformersFactory create(ChannelTransformerModule2 module, Provider<ChannelData> channelProvider) {
    return new ChannelNewsListTransformersFactory(module, channelProvider);
  }

  /**
   * A null set from the module surfaces here as a NullPointerException.
   */
  public static Set<ObservableTransformer<ChannelItem, ChannelItem>> proxyChannelNewsListTransformers(ChannelTransformerModule2 instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.channelNewsListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
