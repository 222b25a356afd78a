package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult<Card> set, the type HotCardListPresenter.setTransformers takes, not a
 * CardListData set.
 * <p>
 * Built from a ChannelTransformerModule2 it supplies the card transformer set for whatever
 * ChannelData channelProvider yields. Built from a UgcTransformerModule it supplies the
 * single-card transformers, typed on CardResult rather than CardListResult.
 */
public final class CardTransformersFactory<R> implements Factory<Set<ObservableTransformer<R, R>>> {
  private final CardListTransformersModule module;

  private final ChannelTransformerModule2 channelModule;

  private final Provider<ChannelData> channelProvider;

  private final UgcTransformerModule ugcModule;

  public CardTransformersFactory(CardListTransformersModule module) {
    this.module = module;
    this.channelModule = null;
    this.channelProvider = null;
    this.ugcModule = null;
  }

  public CardTransformersFactory(ChannelTransformerModule2 module, Provider<ChannelData> channelProvider) {
    this.module = null;
    this.channelModule = module;
    this.channelProvider = channelProvider;
    this.ugcModule = null;
  }

  public CardTransformersFactory(UgcTransformerModule module) {
    this.module = null;
    this.channelModule = null;
    this.channelProvider = null;
    this.ugcModule = module;
  }

  /**
   * A new set is built on every get(), with filter first, then sort.
   * With a ChannelTransformerModule2 it reads channelProvider on every call, so each call builds a
   * new set for the current ChannelData. With a UgcTransformerModule it calls the module on every
   * get(), so every call yields a new set with a new filter.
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
    return (Set) provideCardTransformers(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(
      CardListTransformersModule module) {
    return proxyProvideCardTransformers(module);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideFromProvider(ChannelTransformerModule2 instance, Provider<ChannelData> channelProvider) {
    return proxyCardTransformers(instance, channelProvider.get());
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideInstance(UgcTransformerModule module) {
    return proxyProvideCardTransformers(module);
  }

  public static CardTransformersFactory<CardResult<Card>> create(CardListTransformersModule module) {
    return new CardTransformersFactory<>(module);
  }

  public static CardTransformersFactory<CardResultSet<Card>> create(ChannelTransformerModule2 module, Provider<ChannelData> channelProvider) {
    return new CardTransformersFactory<>(module, channelProvider);
  }

  public static CardTransformersFactory<CardResult<Card>> create(UgcTransformerModule module) {
    return new CardTransformersFactory<>(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> proxyProvideCardTransformers(
      CardListTransformersModule module) {
    return Preconditions.checkNotNull(module.provideCardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @SuppressWarnings("unchecked")
  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyCardTransformers(ChannelTransformerModule2 instance, ChannelData channelData) {
    // The module's set is passed through Preconditions.checkNotNull along with the non-null message.
    return Preconditions.checkNotNull((Set) instance.cardTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> proxyProvideCardTransformers(UgcTransformerModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
