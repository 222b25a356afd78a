package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the interceptor that puts the access token on each request; each get makes a new one
 * around the listener its provider gives.
 */
public final class AuthInterceptorFactory implements Factory<RequestInterceptor> {
  private final Provider<AuthRequestInterceptor.RequestListener> listenerProvider;

  public AuthInterceptorFactory(Provider<AuthRequestInterceptor.RequestListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  public RequestInterceptor get() {
    return new AuthRequestInterceptor(listenerProvider.get());
  }

  public static AuthInterceptorFactory create(Provider<AuthRequestInterceptor.RequestListener> listenerProvider) {
    return new AuthInterceptorFactory(listenerProvider);
  }
}
