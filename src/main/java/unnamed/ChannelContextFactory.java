package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the Context of a ChannelModule; a null value is rejected instead of passed on.
 */
public final class ChannelContextFactory implements Factory<Context> {
  private final ChannelModule module;

  public ChannelContextFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChannelContextFactory create(ChannelModule module) {
    return new ChannelContextFactory(module);
  }
}
