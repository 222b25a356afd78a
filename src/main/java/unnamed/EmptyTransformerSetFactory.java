/*
 * Dagger factory for the set from TransformerModule.getEmptyTransformers, which holds only a
 * DedupTransformer; get, newInstance and provideEmptyTransformers form one chain down to the
 * module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class EmptyTransformerSetFactory implements Factory {
  private final TransformerModule module;

  public EmptyTransformerSetFactory(TransformerModule module) {
    this.module = module;
  }

  public Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> get() {
    return newInstance(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> newInstance(
      TransformerModule module) {
    return provideEmptyTransformers(module);
  }

  public static EmptyTransformerSetFactory create(TransformerModule module) {
    return new EmptyTransformerSetFactory(module);
  }

  public static Set<ObservableTransformer<CardListResult<Card>, CardListResult<Card>>> provideEmptyTransformers(
      TransformerModule instance) {
    // The module builds a new LinkedHashSet on each call, so no two consumers share a set; a null
    // result would throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getEmptyTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
