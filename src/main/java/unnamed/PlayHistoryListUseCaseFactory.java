/*
 * Dependency-injection factory that builds a new PlayHistoryListUseCase on each get() or
 * getUseCase() call, taking the data source from the provider at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayHistoryListUseCaseFactory implements Factory {
  private final Provider<PlayHistoryDataSource> dataSourceProvider;

  public PlayHistoryListUseCaseFactory(Provider<PlayHistoryDataSource> dataSourceProvider) {  
    this.dataSourceProvider = dataSourceProvider;  
  }

  @Override
  public Object get(){  
    return getUseCase();
  }

  public PlayHistoryListUseCase getUseCase() {  
    return newUseCase(dataSourceProvider);
  }

  /**
   * Calls dataSourceProvider.get() once per use case, so whether use cases share a data source
   * depends on that provider.
   */
  public static PlayHistoryListUseCase newUseCase(Provider<PlayHistoryDataSource> dataSourceProvider) {  
    return new PlayHistoryListUseCase(dataSourceProvider.get());
  }

  public static PlayHistoryListUseCaseFactory create(Provider<PlayHistoryDataSource> dataSourceProvider) {  
    return new PlayHistoryListUseCaseFactory(dataSourceProvider);
  }
}
