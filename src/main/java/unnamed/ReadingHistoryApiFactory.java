/*
 * Dagger factory kept as one static INSTANCE, though every get returns a new ReadingHistoryApi.
 */
package unnamed;

import dagger.internal.Factory;

public final class ReadingHistoryApiFactory implements Factory {
  private static final ReadingHistoryApiFactory INSTANCE = new ReadingHistoryApiFactory();

  public ReadingHistoryApi get() {
    return newInstance();
  }

  public static ReadingHistoryApi newInstance() {
    return new ReadingHistoryApi();
  }

  public static ReadingHistoryApiFactory getInstance() {
    return INSTANCE;
  }
}
