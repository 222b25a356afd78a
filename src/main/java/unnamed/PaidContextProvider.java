/*
 * Supplies the Context held by a PaidModule, reading it from the module on each get().
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class PaidContextProvider implements Factory<Context> {
  private final PaidModule module;

  public PaidContextProvider(PaidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(PaidModule module) {
    return provideNonNullContext(module);
  }

  public static PaidContextProvider create(PaidModule module) {
    return new PaidContextProvider(module);
  }

  /**
   * checkNotNull turns a null context into a NullPointerException with this message, so the
   * adapter and list view never receive null.
   */
  public static Context provideNonNullContext(PaidModule instance) {
    Context provided = instance.getContext();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
