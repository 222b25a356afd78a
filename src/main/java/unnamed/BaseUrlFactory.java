package unnamed;

/**
 * Always yields the same fixed base URL string; create returns one shared instance.
 */
public final class BaseUrlFactory implements iby<String> {
  private static final BaseUrlFactory instance = new BaseUrlFactory();

  public String get() {
    return provide();
  }

  public static String provide() {
    return provideChecked();
  }

  public static BaseUrlFactory create() {
    return instance;
  }

  public static String provideChecked() {
    return icb.a(ProviderModule.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String b() {
    return get();
  }
}
