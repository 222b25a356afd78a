/*
 * Supplies the CardResult2<Card> list transformer set from HotCardListModule's sibling
 * HotCardTransformersModule.provideListTransformers. Each get() builds a new set through the
 * module, holding a CardFilterTransformer then a CardSortTransformer; its content matches what
 * HotDataTransformersFactory supplies, but the two are separate sets.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotListTransformersFactory implements Factory {
  private final HotCardTransformersModule module;

  public HotListTransformersFactory(HotCardTransformersModule module) {
    this.module = module;
  }

  public Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> get() {
    // No caching: two calls give two distinct sets, so callers share no transformer instance.
    return provideListTransformers(module);
  }

  public static Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> provideListTransformers(
      HotCardTransformersModule module) {
    return proxyProvideListTransformers(module);
  }

  public static HotListTransformersFactory create(HotCardTransformersModule module) {
    return new HotListTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> proxyProvideListTransformers(
      HotCardTransformersModule module) {
    // Wrapped in Preconditions.checkNotNull with the non-null message because this result is not marked nullable.
    return Preconditions.checkNotNull(module.provideListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
