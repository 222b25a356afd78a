/*
 * Produces the card transformer set, typed on CardResultSet, from FeedTransformersModule. Each
 * get() reads ChannelData from the provider, passes it to cardTransformers and returns the result
 * once checked non-null. It mirrors the card list factory except for that element type and the
 * module method called.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FeedCardTransformersFactory implements Factory {
  private final FeedTransformersModule module;

  /**
   * Read on every get(), so ChannelData changes reach the next call; no value is held here.
   */
  private final Provider<ChannelData> channelProvider;

  public FeedCardTransformersFactory(FeedTransformersModule module, Provider<ChannelData> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> get() {
    return provideFromProvider(module, channelProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideFromProvider(FeedTransformersModule instance, Provider<ChannelData> channelProvider) {
    return proxyCardTransformers(instance, channelProvider.get());
  }

  public static FeedCardTransformersFactory create(FeedTransformersModule module, Provider<ChannelData> channelProvider) {
    return new FeedCardTransformersFactory(module, channelProvider);
  }

  /**
   * Throws NullPointerException instead of letting a null set reach the caller.
   */
  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyCardTransformers(FeedTransformersModule instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull(instance.cardTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
