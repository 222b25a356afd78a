/*
 * Stateless Dagger factory that shares one static instance. Every get reads
 * ProviderModule.getBaseUrl afresh, so a changed system property is picked up, and a null result
 * would throw NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BaseUrlFactory implements Factory<String> {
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
    return Preconditions.checkNotNull(ProviderModule.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
