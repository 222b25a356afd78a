/*
 * Dagger-style Factory singleton whose every get() returns a new CardExposureListener, so each
 * listener has its own ExposureTracker and its own record of reported news.
 */
package unnamed;

import dagger.internal.Factory;

public final class CardExposureListenerFactory implements Factory<CardExposureListener> {
  private static final CardExposureListenerFactory INSTANCE = new CardExposureListenerFactory();

  @Override
  public CardExposureListener get() {
    return newExposureListener();
  }

  public static CardExposureListenerFactory getInstance() {
    return INSTANCE;
  }

  public static CardExposureListener newExposureListener() {
    return new CardExposureListener();
  }
}
