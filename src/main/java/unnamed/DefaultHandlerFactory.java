/*
 * Dagger factory sharing one static instance. Each get calls ProviderModule.getDefaultHandler, so
 * every call yields a new DefaultResponseHandler, and a null result would throw
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DefaultHandlerFactory implements Factory<ResponseHandler> {
  private static final DefaultHandlerFactory instance = new DefaultHandlerFactory();

  public ResponseHandler get() {
    return provide();
  }

  public static ResponseHandler provide() {
    return provideChecked();
  }

  public static DefaultHandlerFactory create() {
    return instance;
  }

  public static ResponseHandler provideChecked() {
    return Preconditions.checkNotNull(ProviderModule.getDefaultHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
