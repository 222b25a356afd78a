/*
 * Dagger factory with one shared static instance and no state between calls. Each get returns a
 * new empty ApiCallback from ProviderModule, checked for null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EmptyCallbackFactory implements Factory<ApiCallback> {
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
    return Preconditions.checkNotNull(ProviderModule.getEmptyCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
