package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies getDefaultTransformers. Each get() builds a fresh ordered set of new dedup, error and
 * limit transformers.
 */
public final class TransformerSetFactory implements iby {
  private final TransformerModule module;

  @Override
  public Object b() {
    return get();
  }

  public TransformerSetFactory(TransformerModule module) {
    this.module = module;
  }

  public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> get() {
    return newInstance(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> newInstance(
      TransformerModule module) {
    return provideTransformers(module);
  }

  public static TransformerSetFactory create(TransformerModule module) {
    return new TransformerSetFactory(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideTransformers(
      TransformerModule instance) {
    return icb.a(instance.getDefaultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
