/*
 * Dagger factory with no inputs besides the module; get() goes through provideInstance and
 * provideFromModule to the module's tracker method.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds CardFinder through ChannelVineModule.provideVineTracker, which constructs a new instance on
 * every get().
 */
public final class VineTrackerFactory implements Factory {
  private final ChannelVineModule module;

  public VineTrackerFactory(ChannelVineModule module) {
    this.module = module;
  }

  public CardFinder get() {
    return provideInstance(module);
  }

  public static CardFinder provideInstance(ChannelVineModule instance) {
    return provideFromModule(instance);
  }

  public static VineTrackerFactory create(ChannelVineModule module) {
    return new VineTrackerFactory(module);
  }

  /** Proxies {@link ChannelVineModule#provideVineTracker()} */
  public static CardFinder provideFromModule(ChannelVineModule instance) {
    // A null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull( instance.provideVineTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
