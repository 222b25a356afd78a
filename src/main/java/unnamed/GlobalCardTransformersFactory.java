/*
 * Factory for the card-result transformer set that EmptyTransformersModule builds with no channel
 * input, so the result does not depend on any channel. get(), getTransformers() and the static
 * provideTransformers() all end in provideCardTransformers, which rejects a null set with
 * Preconditions.checkNotNull.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class GlobalCardTransformersFactory implements Factory {
  private final EmptyTransformersModule module;

  public GlobalCardTransformersFactory(EmptyTransformersModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
      return getTransformers();
  }

    public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> getTransformers() {
        return provideTransformers(module);
    }

    public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> provideTransformers(
            EmptyTransformersModule module) {
        return provideCardTransformers(module);
    }

  /**
   * Takes the module as is. A null module fails only later, when get() calls cardTransformers() on
   * it.
   */
  public static GlobalCardTransformersFactory create(EmptyTransformersModule module) {
    return new GlobalCardTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>>
  provideCardTransformers(EmptyTransformersModule instance) {
      // The cardTransformers() result goes through Preconditions.checkNotNull with a message that this provider must
      // not return null.
      return Preconditions.checkNotNull(
              instance.cardTransformers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
