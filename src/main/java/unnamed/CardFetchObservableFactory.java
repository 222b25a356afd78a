/*
 * Dagger factory that returns a new CardFetchObservable on each get, while the factory itself is
 * one shared INSTANCE.
 */
package unnamed;

import dagger.internal.Factory;

public final class CardFetchObservableFactory implements Factory<CardFetchObservable> {
  /**
   * Holds no state, so this one instance serves every getInstance call.
   */
  private static final CardFetchObservableFactory INSTANCE = new CardFetchObservableFactory();

  @Override
  public CardFetchObservable get() {
  return create();
  }

  public CardFetchObservable create() {
  return createInstance();
  }

  public static CardFetchObservable createInstance() {
    return new CardFetchObservable();
  }

  public static CardFetchObservableFactory getInstance() {
    return INSTANCE;
  }
}
