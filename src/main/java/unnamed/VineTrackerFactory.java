package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds CardFinder through VineModule3.provideVineTracker, which constructs a new instance on
 * every get().
 */
public final class VineTrackerFactory implements Factory {
  private final VineModule3 module;

  public VineTrackerFactory(VineModule3 module) {
    this.module = module;
  }

  public CardFinder get() {
    return provideInstance(module);
  }

  public static CardFinder provideInstance(VineModule3 instance) {
    return provideFromModule(instance);
  }

  public static VineTrackerFactory create(VineModule3 module) {
    return new VineTrackerFactory(module);
  }

  /** Proxies {@link VineModule3#provideVineTracker()} */
  public static CardFinder provideFromModule(VineModule3 instance) {
    return Preconditions.checkNotNull( instance.provideVineTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
