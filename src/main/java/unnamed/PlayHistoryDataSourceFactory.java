/*
 * Stateless factory held as one shared INSTANCE; each get(), getDataSource() or create() call
 * builds a new PlayHistoryDataSource, so nothing is cached here.
 */
package unnamed;

import dagger.internal.Factory;

public final class PlayHistoryDataSourceFactory implements Factory {
  private static final PlayHistoryDataSourceFactory INSTANCE = new PlayHistoryDataSourceFactory();

  @Override
  public Object get(){  
    return getDataSource();
  }

  public PlayHistoryDataSource getDataSource() {  
    return create();
  }

  public static PlayHistoryDataSource create() {  
    return new PlayHistoryDataSource();
  }

  public static PlayHistoryDataSourceFactory getInstance() {  
    return INSTANCE;
  }
}
