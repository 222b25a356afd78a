package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new ComicBoardPageModel from three providers.
 */
public final class ComicBoardPageModelFactory implements iby {
  private final ids<ComicAlbumListDataSource> dataSourceProvider;

  private final ids<Scheduler> ioSchedulerProvider;

  private final ids<Scheduler> mainSchedulerProvider;

  public ComicBoardPageModelFactory(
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
  public ComicBoardPageModel get() {
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Static form that a generated component can call without a factory instance. The first
   * scheduler goes to the io slot and the second to the ui slot.
   */
  public static ComicBoardPageModel newInstance(
      ids<ComicAlbumListDataSource> dataSourceProvider, ids<Scheduler> ioSchedulerProvider, ids<Scheduler> mainSchedulerProvider) {
    return new ComicBoardPageModel(dataSourceProvider.b(), ioSchedulerProvider.b(), mainSchedulerProvider.b());
  }

  /**
   * Stores the providers only. Nothing is read from them until get().
   */
  public static ComicBoardPageModelFactory create(
      ids<ComicAlbumListDataSource> dataSourceProvider,
      ids<Scheduler> ioSchedulerProvider,
      ids<Scheduler> mainSchedulerProvider) {
    return new ComicBoardPageModelFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
