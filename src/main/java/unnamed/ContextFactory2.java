package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the Context of a ChannelModule; a null value is rejected instead of passed on.
 */
public final class ContextFactory2 implements Factory<Context> {
  private final ChannelModule module;

  public ContextFactory2(ChannelModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory2 create(ChannelModule module) {
    return new ContextFactory2(module);
  }
}
