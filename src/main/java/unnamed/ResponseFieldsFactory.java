/*
 * Dagger factory with one shared static instance. Each get returns a new ResponseFieldNames
 * holding code, reason and status, checked for null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ResponseFieldsFactory implements Factory<ResponseFieldNames> {
  private static final ResponseFieldsFactory instance = new ResponseFieldsFactory();

  public ResponseFieldNames get() {
    return provide();
  }

  public static ResponseFieldNames provide() {
    return provideChecked();
  }

  public static ResponseFieldsFactory create() {
    return instance;
  }

  public static ResponseFieldNames provideChecked() {
    return Preconditions.checkNotNull(ProviderModule.getResponseFields(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
