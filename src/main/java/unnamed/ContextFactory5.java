package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Provides the context held by PushNewsModule. The factory is bound to the one module passed to
 * create.
 */
public final class ContextFactory5 implements Factory {
  private final PushNewsModule module;

  @Override
  public Object get() {
    return provide();
  }

  public ContextFactory5(PushNewsModule module) {
    this.module = module;
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(PushNewsModule instance) {
    return provideContextOrThrow(instance);
  }

  public static ContextFactory5 create(PushNewsModule module) {
    return new ContextFactory5(module);
  }

  public static Context provideContextOrThrow(PushNewsModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
