/*
 * Hands the FragmentModule's Context to the injection graph by routing get() through
 * provideInstance to the proxy, which throws a NullPointerException if provideContext() returns
 * null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class ContextProvider implements Factory<Context> {
  private final FragmentModule module;

  public ContextProvider(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(FragmentModule module) {
    return proxyProvideContext(module);
  }

  /**
   * Returns the same Context reference the module was built with on every call.
   */
  public static Context proxyProvideContext(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextProvider create(FragmentModule module) {
    return new ContextProvider(module);
  }
}
