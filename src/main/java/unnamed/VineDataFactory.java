/*
 * Dagger factory that returns a new CardFinder from VineModule.createStatsRecorder; get() and
 * get(module) both end in provide, which checks that the result is non-null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class VineDataFactory implements Factory {
  private final VineModule module;

  public VineDataFactory(VineModule module) {
    this.module = module;
  }

  public CardFinder get() {
    return get(module);
  }

  /**
   * No providers are needed, since the module method takes no inputs.
   */
  public static CardFinder get(VineModule module) {
    return provide(module);
  }

  public static VineDataFactory create(VineModule module) {
    return new VineDataFactory(module);
  }

  public static CardFinder provide(VineModule instance) {
    return Preconditions.checkNotNull(
        instance.createStatsRecorder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
