/*
 * Dagger factory with one shared static instance. Each get returns a new request listener from
 * ProviderModule, checked for null. AppComponent passes this factory to AuthInterceptorFactory,
 * which becomes the third member of the interceptor set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RequestListenerFactory implements Factory<AuthRequestInterceptor.RequestListener> {
  private static final RequestListenerFactory instance = new RequestListenerFactory();

  public AuthRequestInterceptor.RequestListener get() {
    return provide();
  }

  public static AuthRequestInterceptor.RequestListener provide() {
    return provideChecked();
  }

  public static RequestListenerFactory create() {
    return instance;
  }

  public static AuthRequestInterceptor.RequestListener provideChecked() {
    return Preconditions.checkNotNull(ProviderModule.getRequestListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
