package unnamed;

import dagger.internal.Factory;

/**
 * Supplies the network module's HTTP engine; create always returns the one shared factory and each get a new instance.
 */
public final class HttpEngineFactory implements Factory<HttpEngine> {
  private static final HttpEngineFactory instance = new HttpEngineFactory();

  public HttpEngine get() {
    return new HttpEngine();
  }

  public static HttpEngineFactory create() {
    return instance;
  }
}
