/*
 * Exposes ChannelTransformersModule.cardListTransformers for injection. get() reads ChannelData
 * from the provider and passes it to that method. The method returns the ChannelTransformerModule2
 * card list set with a FeedCardFilter and an UploadVideoCardInjector added. The static
 * provideFromProvider and proxy methods repeat this chain without a factory object.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ModuleCardListTransformersFactory implements Factory {
  private final ChannelTransformersModule module;

  /**
   * Queried once per get(). Each call therefore runs the module again and adds fresh filter and
   * injector instances to whatever set the delegate returns.
   */
  private final Provider<ChannelData> channelProvider;

  public ModuleCardListTransformersFactory(ChannelTransformersModule module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideFromProvider(ChannelTransformersModule instance, Provider<ChannelData> channelProvider) {
    return proxyCardListTransformers(instance, channelProvider.get());
  }

  public static ModuleCardListTransformersFactory create(ChannelTransformersModule module, Provider<ChannelData> channelProvider) {
    return new ModuleCardListTransformersFactory(module, channelProvider);
  }

  /**
   * A null set becomes a NullPointerException here.
   */
  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> proxyCardListTransformers(ChannelTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.cardListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
