/*
 * Supplies the card-list transformer set to Dagger by delegating to
 * UgcTransformerModule.provideCardDetailTransformers. get, provideInstance and
 * proxyProvideCardDetailTransformers form one chain that ends in that module call. The result is
 * null-checked before it is returned.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardDetailTransformersFactory implements Factory<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> {
  /**
   * Module whose provideCardDetailTransformers call produces the set on every get.
   */
  private final UgcTransformerModule module;

  public CardDetailTransformersFactory(UgcTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideInstance(UgcTransformerModule module) {
    return proxyProvideCardDetailTransformers(module);
  }

  public static CardDetailTransformersFactory create(UgcTransformerModule module) {
    return new CardDetailTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> proxyProvideCardDetailTransformers(UgcTransformerModule instance) {
    // checkNotNull throws with this message if the module returns null, so callers never receive a
    // null set.
    return Preconditions.checkNotNull(instance.provideCardDetailTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
