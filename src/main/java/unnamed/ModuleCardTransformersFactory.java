/*
 * Exposes ChannelTransformersModule.cardTransformers for injection. Each get() fetches ChannelData
 * from the provider. The module then returns its delegate's card set, cast to CardResultSet
 * elements, with only an UploadVideoCardInjector added. A null check guards the result before it
 * is returned.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ModuleCardTransformersFactory implements Factory {
  private final ChannelTransformersModule module;

  /**
   * Read on every get(), with no caching, so the module is invoked and the injector added again
   * each time.
   */
  private final Provider<ChannelData> channelProvider;

  public ModuleCardTransformersFactory(ChannelTransformersModule module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideFromProvider(ChannelTransformersModule instance, Provider<ChannelData> channelProvider) {
    return proxyCardTransformers(instance, channelProvider.get());
  }

  public static ModuleCardTransformersFactory create(ChannelTransformersModule module, Provider<ChannelData> channelProvider) {
    return new ModuleCardTransformersFactory(module, channelProvider);
  }

  /**
   * Unlike the card list path, no FeedCardFilter is added to this set.
   */
  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyCardTransformers(ChannelTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.cardTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
