package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies provideListTransformers, not provideDataTransformers. Both produce CardListData sets
 * with filter first, then sort.
 */
public final class CardListTransformersFactory implements iby {
  private final CardListTransformersModule module;

  public CardListTransformersFactory(CardListTransformersModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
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
    return icb.a(module.provideListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
