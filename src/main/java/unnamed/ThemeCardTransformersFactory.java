/*
 * Supplies the card-level transformer set from ThemeTransformerSets.cardTransformers, typed for
 * CardResult<Card> streams; get, provideInstance and provideCardTransformers delegate down to a
 * single null-checked call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ThemeCardTransformersFactory implements Factory {
  private final ThemeTransformerSets module;

  public ThemeCardTransformersFactory(ThemeTransformerSets module) {
    this.module = module;
  }

  /**
   * The module builds a new LinkedHashSet on every call, so each get returns a distinct set with
   * fresh filter and sort instances.
   */
  public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideInstance(
      ThemeTransformerSets instance) {
    return provideCardTransformers(instance);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideCardTransformers(
      ThemeTransformerSets instance) {
    return Preconditions.checkNotNull(instance.cardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeCardTransformersFactory create(ThemeTransformerSets module) {
    return new ThemeCardTransformersFactory(module);
  }
}
