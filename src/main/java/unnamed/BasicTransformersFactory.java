/*
 * Supplies the filter-and-sort transformer set for ThemeItem streams by asking a
 * ThemeTransformerSets module for its basic set; get, provideInstance and provideBasicTransformers
 * form a chain that ends in one null check.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class BasicTransformersFactory implements Factory {
  private final ThemeTransformerSets module;

  public BasicTransformersFactory(ThemeTransformerSets module) {
    this.module = module;
  }

  public Set<ObservableTransformer<ThemeItem, ThemeItem>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ThemeItem, ThemeItem>> provideInstance(
      ThemeTransformerSets instance) {
    return provideBasicTransformers(instance);
  }

  public static Set<ObservableTransformer<ThemeItem, ThemeItem>> provideBasicTransformers(
      ThemeTransformerSets instance) {
    // A null set from the module fails here with NullPointerException carrying this message,
    // rather than later inside a presenter.
    return Preconditions.checkNotNull(instance.basicTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BasicTransformersFactory create(ThemeTransformerSets module) {
    return new BasicTransformersFactory(module);
  }
}
