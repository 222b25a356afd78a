/*
 * Stateless singleton factory whose get() returns a new PaidListRepository on each call; the
 * component's DoubleCheck wrapper does the caching.
 */
package unnamed;

import dagger.internal.Factory;

public final class PaidListRepositoryProvider implements Factory<PaidListRepository> {
  private static final PaidListRepositoryProvider INSTANCE = new PaidListRepositoryProvider();

  @Override
  public PaidListRepository get() {
    return create();
  }

  public static PaidListRepository create() {
    return new PaidListRepository();
  }

  public static PaidListRepositoryProvider getInstance() {
    return INSTANCE;
  }
}
