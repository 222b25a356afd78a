package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the list transformers: the card filter followed by the service-error handler.
 */
public final class CardListTransformersFactory implements Factory<Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>>> {
  private final UgcTransformerModule module;

  public CardListTransformersFactory(UgcTransformerModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> get() {
    return provideInstance(module);
  }

  /**
   * Calls the module on every get(), so each presenter receives its own set of transformer
   * instances.
   */
  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideInstance(UgcTransformerModule module) {
    return proxyProvideCardListTransformers(module);
  }

  public static CardListTransformersFactory create(UgcTransformerModule module) {
    return new CardListTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> proxyProvideCardListTransformers(UgcTransformerModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCardListTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
