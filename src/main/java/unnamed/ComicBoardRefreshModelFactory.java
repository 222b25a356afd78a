/*
 * Dagger factory for ComicBoardRefreshModel that holds providers for the data source, the io
 * scheduler and the main scheduler. get and newInstance resolve all three on every call and
 * construct a new model. create is the entry point the fragment component uses. There these
 * providers are DoubleCheck-wrapped, so this model and ComicBoardPageModel share one data source
 * and one pair of schedulers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class ComicBoardRefreshModelFactory implements Factory {
  private final Provider<ComicAlbumListDataSource> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public ComicBoardRefreshModelFactory(
      Provider<ComicAlbumListDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public ComicBoardRefreshModel get() {
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ComicBoardRefreshModel newInstance(
      Provider<ComicAlbumListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // The io scheduler is passed before the main one, matching the model's (dataSource, io, ui)
    // constructor order.
    return new ComicBoardRefreshModel(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static ComicBoardRefreshModelFactory create(
      Provider<ComicAlbumListDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ComicBoardRefreshModelFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
