/*
 * Provides the card transformer set from KeywordTransformerProvider.cardTransformers. The factory
 * keeps one provider object and asks it again on every get(), so each call returns a newly built
 * set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class KeywordCardTransformersFactory implements Factory<Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>>> {
  private final KeywordTransformerProvider transformerProvider;

  public KeywordCardTransformersFactory(KeywordTransformerProvider transformerProvider) {
    this.transformerProvider = transformerProvider;
  }

  @Override
  public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> get() {
    return provideInstance(transformerProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideInstance(KeywordTransformerProvider transformerProvider) {
    return proxyProvideTransformers(transformerProvider);
  }

  public static KeywordCardTransformersFactory create(KeywordTransformerProvider transformerProvider) {
    return new KeywordCardTransformersFactory(transformerProvider);
  }

  public static Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> proxyProvideTransformers(KeywordTransformerProvider instance) {
    // If cardTransformers returns null, this throws a NullPointerException with this message, so
    // null never reaches the caller.
    return Preconditions.checkNotNull(instance.cardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
