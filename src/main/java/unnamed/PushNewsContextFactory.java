/*
 * Dagger factory for the Context a PushNewsModule holds. get, provide and the static
 * provideContext all end in provideContextOrThrow, which asks the module again on each call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Provides the context held by PushNewsModule. The factory is bound to the one module passed to
 * create.
 */
public final class PushNewsContextFactory implements Factory {
  private final PushNewsModule module;

  @Override
  public Object get() {
    return provide();
  }

  public PushNewsContextFactory(PushNewsModule module) {
    this.module = module;
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(PushNewsModule instance) {
    return provideContextOrThrow(instance);
  }

  public static PushNewsContextFactory create(PushNewsModule module) {
    return new PushNewsContextFactory(module);
  }

  public static Context provideContextOrThrow(PushNewsModule instance) {
    // A null context from the module throws NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
