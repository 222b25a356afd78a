package unnamed;

import dagger.internal.Factory;

/**
 * Singleton factory with no state. Every get() returns a new CardDataSource.
 */
public final class CardDataSourceFactory implements Factory {
  private static final CardDataSourceFactory INSTANCE = new CardDataSourceFactory();

  public CardDataSource provide() {
    return create();
  }

  public static CardDataSource create() {
    return new CardDataSource();
  }

  public static CardDataSourceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return provide();
  }
}
