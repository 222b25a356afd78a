/*
 * Dependency-injection factory for NewsListRequester; one static instance exists, and get,
 * createRequester and create each return a new requester.
 */
package unnamed;

import dagger.internal.Factory;

public final class NewsListRequesterFactory implements Factory {
  private static final NewsListRequesterFactory instance = new NewsListRequesterFactory();

  @Override
  public Object get() {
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
