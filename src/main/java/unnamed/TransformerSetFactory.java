/*
 * Dagger factory that supplies TransformerModule's default transformer set; get, newInstance and
 * provideTransformers form one chain to the module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetFactory implements Factory {
  private final TransformerModule module;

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
    // The module builds a new set on each call, so consumers never share one set; a null set would
    // throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getDefaultTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
