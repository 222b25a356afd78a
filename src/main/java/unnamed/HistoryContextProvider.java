/*
 * Supplies the Context held by a HistoryModule, reading it from the module on each get().
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class HistoryContextProvider implements Factory<Context> {
  private final HistoryModule module;

  public HistoryContextProvider(HistoryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(HistoryModule module) {
    return provideNonNullContext(module);
  }

  public static HistoryContextProvider create(HistoryModule module) {
    return new HistoryContextProvider(module);
  }

  /**
   * A null context makes checkNotNull throw NullPointerException with this message, so the adapter
   * and list view never receive null.
   */
  public static Context provideNonNullContext(HistoryModule instance) {
    Context provided = instance.getContext();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
