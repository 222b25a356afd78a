package unnamed;

/**
 * Eager singleton factory, but each createRequester call still returns a new requester.
 */
public final class NewsListRequesterFactory implements iby {
  private static final NewsListRequesterFactory instance = new NewsListRequesterFactory();

  @Override
  public Object b() {
    return createRequester();
  }

  public NewsListRequester createRequester() {
    return create();
  }

  public static NewsListRequester create() {
    return new NewsListRequester();
  }

  public static NewsListRequesterFactory getInstance() {
    return instance;
  }
}
