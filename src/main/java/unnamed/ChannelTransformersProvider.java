/*
 * Dagger factory for the set of card-result transformers a channel list applies. It keeps the
 * TransformerSetProvider module and a ChannelData provider, and resolves the channel data each
 * time a set is built. Both are passed to the module's provideTransformers, and a null result
 * fails with NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformersProvider implements Factory {
  private final TransformerSetProvider module;
  
  /**
   * Held unresolved, so the channel data is read only when a set is built.
   */
  private final Provider<ChannelData> channelData;

  public ChannelTransformersProvider(TransformerSetProvider module, Provider<ChannelData> channelData) {
    this.module = module;
    this.channelData = channelData;
  }

  /**
   * Each call builds a new set, because provideInstance calls get() on channelData again.
   */
  public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> get() {
    return provideInstance(module, channelData);
  }

  /**
   * Builds a set from any ChannelData provider without a factory instance.
   */
  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideInstance(TransformerSetProvider module, Provider<ChannelData> channelData) {
    return proxyProvideTransformers(module, channelData.get());
  }

  /**
   * Creates the factory only; no transformer set is built until get().
   */
  public static ChannelTransformersProvider create(TransformerSetProvider module, Provider<ChannelData> channelData) {
    return new ChannelTransformersProvider(module, channelData);
  }

  /**
   * The module's result is passed to Preconditions.checkNotNull along with a message saying this method may not return
   * null.
   */
  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyProvideTransformers(TransformerSetProvider module, ChannelData data) {
    return Preconditions.checkNotNull(module.provideTransformers(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
