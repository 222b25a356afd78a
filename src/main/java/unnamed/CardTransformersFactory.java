package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the CardResult<Card> set, the type HotCardListPresenter.setTransformers takes, not a
 * CardListData set.
 */
public final class CardTransformersFactory implements Factory {
  private final CardListTransformersModule module;

  public CardTransformersFactory(CardListTransformersModule module) {
    this.module = module;
  }

  /**
   * A new set is built on every get(), with filter first, then sort.
   */
  public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
    return provideCardTransformers(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(
      CardListTransformersModule module) {
    return proxyProvideCardTransformers(module);
  }

  public static CardTransformersFactory create(CardListTransformersModule module) {
    return new CardTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> proxyProvideCardTransformers(
      CardListTransformersModule module) {
    return Preconditions.checkNotNull(module.provideCardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
