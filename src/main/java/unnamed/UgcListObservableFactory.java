/*
 * Dagger factory that returns a new UgcListObservable on each get, while the factory itself is one
 * shared INSTANCE.
 */
package unnamed;

import dagger.internal.Factory;

public final class UgcListObservableFactory implements Factory<UgcListObservable> {
  /**
   * Holds no state, so this one instance serves every getInstance call.
   */
  private static final UgcListObservableFactory INSTANCE = new UgcListObservableFactory();

  @Override
  public UgcListObservable get() {
  return create();
  }

  public UgcListObservable create() {
  return createInstance();
  }

  public static UgcListObservable createInstance() {
    return new UgcListObservable();
  }

  public static UgcListObservableFactory getInstance() {
    return INSTANCE;
  }
}
