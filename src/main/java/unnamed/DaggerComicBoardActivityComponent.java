/*
 * Wires the board activity's object graph and injects a ComicBoardListPresenter into the activity.
 * initialize links the providers once per component: fetcher, data source, io and main schedulers,
 * the ComicBoardPresenter2 model and finally the list presenter. The DoubleCheck-wrapped providers
 * each resolve to one instance per component. create builds the component with a default
 * NetworkModule.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

import io.reactivex.Scheduler;

public final class DaggerComicBoardActivityComponent implements ComicBoardActivityComponent {
  private Provider<ComicBoardFetcher> apiServiceProvider;

  private ComicBoardDataSourceFactory listModule;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<ComicBoardPresenter2> listModelProvider;

  private Provider<ComicBoardListPresenter> listPresenterProvider;

  private DaggerComicBoardActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static ComicBoardActivityComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.apiServiceProvider =
        DoubleCheck.provider(ComicBoardFetcherFactory.getInstance());
    // Stored as the factory itself, without the DoubleCheck.provider wrapping the other providers get.
    this.listModule = ComicBoardDataSourceFactory.newFactory(apiServiceProvider);
    // Both schedulers come from the one NetworkModule the builder holds when initialize runs.
    this.ioSchedulerProvider =
        DoubleCheck.provider(IoSchedulerModule.create(builder.networkModule));
    this.uiSchedulerProvider =
        DoubleCheck.provider(MainSchedulerModule.create(builder.networkModule));
    this.listModelProvider =
        DoubleCheck.provider(
            ComicBoardPresenterFactory.newFactory(listModule, ioSchedulerProvider, uiSchedulerProvider));
    // Assigned last because its factory captures listModelProvider, which must already be set; the
    // presenter it yields is reused by every inject through this component.
    this.listPresenterProvider =
        DoubleCheck.provider(ComicBoardListPresenterFactory.create(listModelProvider));
  }

  @Override
  public void inject(ComicBoardActivity activity) {
    injectActivity(activity);
  }

  private ComicBoardActivity injectActivity(ComicBoardActivity instance) {
    // The first call resolves the whole chain from fetcher to list presenter; later calls return
    // the cached presenter.
    ComicBoardPresenterInjector.injectPresenter(instance, listPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    public ComicBoardActivityComponent build() {
      // The builder has no setter for NetworkModule, so this default is always the module used.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerComicBoardActivityComponent(this);
    }
  }
}
