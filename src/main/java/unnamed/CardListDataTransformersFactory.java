package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies provideDataTransformers, not provideListTransformers. Both produce CardListData sets
 * with filter first, then sort.
 */
public final class CardListDataTransformersFactory implements iby {
  private final CardListTransformersModule module;

  public CardListDataTransformersFactory(CardListTransformersModule module) {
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
    return provideDataTransformers(module);
  }

  public static Set<ObservableTransformer<CardListData, CardListData>> provideDataTransformers(
      CardListTransformersModule module) {
    return proxyProvideDataTransformers(module);
  }

  public static CardListDataTransformersFactory create(CardListTransformersModule module) {
    return new CardListDataTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardListData, CardListData>> proxyProvideDataTransformers(
      CardListTransformersModule module) {
    return icb.a(module.provideDataTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
