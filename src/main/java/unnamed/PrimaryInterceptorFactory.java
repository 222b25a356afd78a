/*
 * Dagger factory with one shared static instance. Each get returns a new HeaderInterceptor from
 * ProviderModule, checked for null. AppComponent adds it as the first of the seven request
 * interceptor providers.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PrimaryInterceptorFactory implements Factory<RequestInterceptor> {
  private static final PrimaryInterceptorFactory instance = new PrimaryInterceptorFactory();

  public RequestInterceptor get() {
    return provide();
  }

  public static RequestInterceptor provide() {
    return provideChecked();
  }

  public static PrimaryInterceptorFactory create() {
    return instance;
  }

  public static RequestInterceptor provideChecked() {
    return Preconditions.checkNotNull(ProviderModule.getPrimaryInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
