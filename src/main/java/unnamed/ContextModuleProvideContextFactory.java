/*
 * Dagger factory that supplies the Context held by a ContextModule; get and newInstance both end
 * in provideContext, so every path gets the same null check.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ContextModuleProvideContextFactory implements Factory {
  private final ContextModule module;

  public ContextModuleProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  /**
   * Runs the null check on every call, though the module's context field is final, so the same
   * object comes back each time.
   */
  public Context get() {
    return newInstance(module);
  }

  public static Context newInstance(ContextModule module) {
    return provideContext(module);
  }

  public static ContextModuleProvideContextFactory create(ContextModule module) {
    return new ContextModuleProvideContextFactory(module);
  }

  /**
   * The module's context is passed through Preconditions.checkNotNull, with a message about null results.
   */
  public static Context provideContext(ContextModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
