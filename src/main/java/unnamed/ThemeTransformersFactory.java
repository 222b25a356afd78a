/*
 * Supplies the ThemeItem transformer set that includes the error handler, from
 * ThemeTransformerSets.themeTransformers; get and provideInstance delegate to
 * provideThemeTransformers.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ThemeTransformersFactory implements Factory {
  private final ThemeTransformerSets module;

  public ThemeTransformersFactory(ThemeTransformerSets module) {
    this.module = module;
  }

  public Set<ObservableTransformer<ThemeItem, ThemeItem>> get() {
    return provideInstance(module);
  }

  public static Set<ObservableTransformer<ThemeItem, ThemeItem>> provideInstance(
      ThemeTransformerSets instance) {
    return provideThemeTransformers(instance);
  }

  public static Set<ObservableTransformer<ThemeItem, ThemeItem>> provideThemeTransformers(
      ThemeTransformerSets instance) {
    // A null set from the module fails here with NullPointerException and this message; otherwise
    // a new set comes back on every call.
    return Preconditions.checkNotNull(instance.themeTransformers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeTransformersFactory create(ThemeTransformerSets module) {
    return new ThemeTransformersFactory(module);
  }
}
