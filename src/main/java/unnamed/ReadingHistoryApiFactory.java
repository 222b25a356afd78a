package unnamed;

/**
 * The factory is a single shared instance, but each get() creates a new ReadingHistoryApi.
 */
public final class ReadingHistoryApiFactory implements iby {
  private static final ReadingHistoryApiFactory INSTANCE = new ReadingHistoryApiFactory();

  @Override
  public Object b() {
    return get();
  }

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
