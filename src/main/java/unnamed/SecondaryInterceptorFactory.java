/*
 * Dagger factory with one shared static instance. Each get returns a new ParamInterceptor from
 * ProviderModule, checked for null; it is the second interceptor AppComponent adds to the request
 * set.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SecondaryInterceptorFactory implements Factory<RequestInterceptor> {
  private static final SecondaryInterceptorFactory instance = new SecondaryInterceptorFactory();

  public RequestInterceptor get() {
    return provide();
  }

  public static RequestInterceptor provide() {
    return provideChecked();
  }

  public static SecondaryInterceptorFactory create() {
    return instance;
  }

  public static RequestInterceptor provideChecked() {
    return Preconditions.checkNotNull(ProviderModule.getSecondaryInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
