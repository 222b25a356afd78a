package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies provideListTransformers, not provideDataTransformers. Both produce CardListData sets
 * with filter first, then sort.
 * <p>
 * Built from a ChannelTransformerModule2 it supplies the card-list transformer set for whatever
 * ChannelData channelProvider yields. Built from a UgcTransformerModule it supplies the list
 * transformers: the card filter followed by the service-error handler.
 */
public final class CardListTransformersFactory<R> implements Factory<Set<ObservableTransformer<R, R>>> {
  private final CardListTransformersModule module;

  private final ChannelTransformerModule2 channelModule;

  private final Provider<ChannelData> channelProvider;

  private final UgcTransformerModule ugcModule;

  public CardListTransformersFactory(CardListTransformersModule module) {
    this.module = module;
    this.channelModule = null;
    this.channelProvider = null;
    this.ugcModule = null;
  }

  public CardListTransformersFactory(ChannelTransformerModule2 module, Provider<ChannelData> channelProvider) {
    this.module = null;
    this.channelModule = module;
    this.channelProvider = channelProvider;
    this.ugcModule = null;
  }

  public CardListTransformersFactory(UgcTransformerModule module) {
    this.module = null;
    this.channelModule = null;
    this.channelProvider = null;
    this.ugcModule = module;
  }

  /**
   * A new set is built on every get(), so nothing is shared between presenters.
   * With a ChannelTransformerModule2 it reads channelProvider on every call, so each call builds a
   * new set for the current ChannelData.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Set<ObservableTransformer<R, R>> get() {
    if (channelModule != null) {
      return (Set) provideFromProvider(channelModule, channelProvider);
    }
    if (ugcModule != null) {
      return (Set) provideInstance(ugcModule);
    }
    return (Set) provideListTransformers(module);
  }

  public static Set<ObservableTransformer<CardListData, CardListData>> provideListTransformers(
      CardListTransformersModule module) {
    return proxyProvideListTransformers(module);
  }

  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> provideFromProvider(ChannelTransformerModule2 instance, Provider<ChannelData> channelProvider) {
    return proxyCardListTransformers(instance, channelProvider.get());
  }

  /**
   * Calls the module on every get(), so each presenter receives its own set of transformer
   * instances.
   */
  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideInstance(UgcTransformerModule module) {
    return proxyProvideCardListTransformers(module);
  }

  public static CardListTransformersFactory<CardListData> create(CardListTransformersModule module) {
    return new CardListTransformersFactory<>(module);
  }

  public static CardListTransformersFactory<CardBatch<Card>> create(ChannelTransformerModule2 module, Provider<ChannelData> channelProvider) {
    return new CardListTransformersFactory<>(module, channelProvider);
  }

  public static CardListTransformersFactory<CardListResult<Card>> create(UgcTransformerModule module) {
    return new CardListTransformersFactory<>(module);
  }

  public static Set<ObservableTransformer<CardListData, CardListData>> proxyProvideListTransformers(
      CardListTransformersModule module) {
    return Preconditions.checkNotNull(module.provideListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @SuppressWarnings("unchecked")
  public static Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> proxyCardListTransformers(ChannelTransformerModule2 instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull((Set) instance.cardListTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> proxyProvideCardListTransformers(UgcTransformerModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCardListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
