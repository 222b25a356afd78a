/*
 * Supplies the CardListData transformer set from
 * CardListTransformersModule.provideDataTransformers and checks it for null. Each get() calls the
 * module again, so every caller receives a new LinkedHashSet holding a CardFilterTransformer
 * followed by a CardSortTransformer.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListDataTransformersFactory implements Factory {
  private final CardListTransformersModule module;

  public CardListDataTransformersFactory(CardListTransformersModule module) {
    this.module = module;
  }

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
    // A null set from the module throws NullPointerException here, before it can reach a
    // presenter.
    return Preconditions.checkNotNull(module.provideDataTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
