/*
 * Supplies the CardResult<Card> transformer set from
 * HotCardTransformersModule.provideCardTransformers. Each get() asks the module again, so each
 * caller gets a new LinkedHashSet with a CardFilterTransformer before a CardSortTransformer; a
 * null set throws NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotCardTransformersFactory implements Factory {
  /**
   * Held as an instance because the module's methods are instance methods; the module has no
   * fields, so no state carries over between calls.
   */
  private final HotCardTransformersModule module;

  public HotCardTransformersFactory(HotCardTransformersModule module) {
    this.module = module;
  }

  public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
    return provideCardTransformers(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(
      HotCardTransformersModule module) {
    return proxyProvideCardTransformers(module);
  }

  public static HotCardTransformersFactory create(HotCardTransformersModule module) {
    return new HotCardTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> proxyProvideCardTransformers(
      HotCardTransformersModule module) {
    // Wrapped in Preconditions.checkNotNull with the non-null message because this result is not marked nullable.
    return Preconditions.checkNotNull(module.provideCardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
