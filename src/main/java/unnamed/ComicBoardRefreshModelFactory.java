package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new ComicBoardRefreshModel from three providers.
 */
public final class ComicBoardRefreshModelFactory implements iby {
  private final ids<ComicAlbumListDataSource> dataSourceProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public ComicBoardRefreshModelFactory(
      ids<ComicAlbumListDataSource> dataSourceProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  /**
   * Same result as get(). Each call builds a new model.
   */
  @Override
  public Object b() {
    return get();
  }

  /**
   * Reads all three providers again on every call, so nothing is cached here.
   */
  public ComicBoardRefreshModel get() {
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Static form that a generated component can call without a factory instance. The first
   * scheduler goes to the io slot and the second to the ui slot.
   */
  public static ComicBoardRefreshModel newInstance(
      ids<ComicAlbumListDataSource> dataSourceProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
    return new ComicBoardRefreshModel(dataSourceProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  /**
   * Stores the providers only. Nothing is read from them until get().
   */
  public static ComicBoardRefreshModelFactory create(
      ids<ComicAlbumListDataSource> dataSourceProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    return new ComicBoardRefreshModelFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
