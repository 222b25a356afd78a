package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies provideListTransformers, not provideDataTransformers. Both produce CardListData sets
 * with filter first, then sort.
 */
public final class CardListTransformersFactory implements Factory {
  private final CardListTransformersModule module;

  public CardListTransformersFactory(CardListTransformersModule module) {
    this.module = module;
  }

  /**
   * A new set is built on every get(), so nothing is shared between presenters.
   */
  public Set<ObservableTransformer<CardListData, CardListData>> get() {
    return provideListTransformers(module);
  }

  public static Set<ObservableTransformer<CardListData, CardListData>> provideListTransformers(
      CardListTransformersModule module) {
    return proxyProvideListTransformers(module);
  }

  public static CardListTransformersFactory create(CardListTransformersModule module) {
    return new CardListTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardListData, CardListData>> proxyProvideListTransformers(
      CardListTransformersModule module) {
    return Preconditions.checkNotNull(module.provideListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
