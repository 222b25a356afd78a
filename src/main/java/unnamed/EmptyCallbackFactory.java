package unnamed;

/**
 * create returns one shared factory. Each get returns a new callback that overrides nothing.
 */
public final class EmptyCallbackFactory implements iby<ApiCallback> {
  private static final EmptyCallbackFactory instance = new EmptyCallbackFactory();

  public ApiCallback get() {
    return provide();
  }

  public static ApiCallback provide() {
    return provideChecked();
  }

  public static EmptyCallbackFactory create() {
    return instance;
  }

  public static ApiCallback provideChecked() {
    return icb.a(ProviderModule.getEmptyCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiCallback b() {
    return get();
  }
}
