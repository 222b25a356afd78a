package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Provides a CardFinder from createListAdapter. That method builds a new one each time, so every
 * get() yields a distinct instance.
 */
public final class PushNewsAdapterFactory implements Factory {
  private final PushNewsModule module;

  @Override
  public Object get() {
    return provide();
  }

  public PushNewsAdapterFactory(PushNewsModule module) {
    this.module = module;
  }

  public CardFinder provide() {
    return provideAdapter(module);
  }

  public static CardFinder provideAdapter(PushNewsModule instance) {
    return provideAdapterOrThrow(instance);
  }

  public static PushNewsAdapterFactory create(PushNewsModule module) {
    return new PushNewsAdapterFactory(module);
  }

  public static CardFinder provideAdapterOrThrow(PushNewsModule instance) {
    return Preconditions.checkNotNull(instance.createListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
