package unnamed;

/**
 * Provides a CardFinder from createListAdapter. That method builds a new one each time, so every
 * b() yields a distinct instance.
 */
public final class PushNewsAdapterFactory implements iby {
  private final PushNewsModule module;

  @Override
  public Object b() {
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
    return icb.a(instance.createListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
