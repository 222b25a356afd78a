package unnamed;

public final class PlayHistoryListUseCaseFactory implements iby {
  private final ids<PlayHistoryDataSource> dataSourceProvider;

  public PlayHistoryListUseCaseFactory(ids<PlayHistoryDataSource> dataSourceProvider) {  
    this.dataSourceProvider = dataSourceProvider;  
  }

  @Override
  public Object b(){  
    return getUseCase();
  }

  public PlayHistoryListUseCase getUseCase() {  
    return newUseCase(dataSourceProvider);
  }

  /**
   * Reads the data source provider once per call, so each use case has its own item cache.
   */
  public static PlayHistoryListUseCase newUseCase(ids<PlayHistoryDataSource> dataSourceProvider) {  
    return new PlayHistoryListUseCase(dataSourceProvider.b());
  }

  public static PlayHistoryListUseCaseFactory create(ids<PlayHistoryDataSource> dataSourceProvider) {  
    return new PlayHistoryListUseCaseFactory(dataSourceProvider);
  }
}
