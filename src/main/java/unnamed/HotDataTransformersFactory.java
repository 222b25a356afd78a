/*
 * Supplies the CardResult2<Card> transformer set from
 * HotCardTransformersModule.provideDataTransformers and passes it through the null check. Every
 * get() calls the module again, so each caller receives a new set with a new filter and a new sort
 * transformer, filter first.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotDataTransformersFactory implements Factory {
  /**
   * The module has no fields, so sharing one module across calls keeps no state between the sets
   * it builds.
   */
  private final HotCardTransformersModule module;

  public HotDataTransformersFactory(HotCardTransformersModule module) {
    this.module = module;
  }

  public Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> get() {
    // No caching: two get() calls give two distinct sets.
    return provideDataTransformers(module);
  }

  public static Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> provideDataTransformers(
      HotCardTransformersModule module) {
    return proxyProvideDataTransformers(module);
  }

  public static HotDataTransformersFactory create(HotCardTransformersModule module) {
    return new HotDataTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult2<Card>, CardResult2<Card>>> proxyProvideDataTransformers(
      HotCardTransformersModule module) {
    // Wrapped in Preconditions.checkNotNull with the non-null message because this result is not marked nullable.
    return Preconditions.checkNotNull(module.provideDataTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
