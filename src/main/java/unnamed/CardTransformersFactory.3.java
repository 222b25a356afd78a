package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the single-card transformers, typed on CardResult rather than CardListResult.
 */
public final class CardTransformersFactory implements Factory<Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>> {
  private final UgcTransformerModule module;

  public CardTransformersFactory(UgcTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
    return provideInstance(module);
  }

  /**
   * Calls the module on every get(), so every call yields a new set with a new filter.
   */
  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideInstance(UgcTransformerModule module) {
    return proxyProvideCardTransformers(module);
  }

  public static CardTransformersFactory create(UgcTransformerModule module) {
    return new CardTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> proxyProvideCardTransformers(UgcTransformerModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
