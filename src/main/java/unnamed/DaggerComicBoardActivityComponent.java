package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

import io.reactivex.Scheduler;

/**
 * Wires the board activity. Unlike the fragment component, it needs no module from the caller.
 */
public final class DaggerComicBoardActivityComponent implements ComicBoardActivityComponent {
  private ids<ComicBoardFetcher> apiServiceProvider;

  private ComicBoardDataSourceFactory listModule;

  private ids<Scheduler> ioSchedulerProvider;

  private ids<Scheduler> uiSchedulerProvider;

  private ids<ComicBoardPresenter2> listModelProvider;

  private ids<ComicBoardListPresenter> listPresenterProvider;

  private DaggerComicBoardActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Shortcut for a component built with default modules.
   */
  public static ComicBoardActivityComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.apiServiceProvider =
        ibx.a(ComicBoardFetcherFactory.getInstance());
    // Stored as the factory itself, without the ibx.a wrapping the other providers get.
    this.listModule = ComicBoardDataSourceFactory.create(apiServiceProvider);
    this.ioSchedulerProvider =
        ibx.a(IoSchedulerModule.create(builder.networkModule));
    this.uiSchedulerProvider =
        ibx.a(MainSchedulerModule.create(builder.networkModule));
    this.listModelProvider =
        ibx.a(
            ComicBoardPresenterFactory.create(listModule, ioSchedulerProvider, uiSchedulerProvider));
    this.listPresenterProvider =
        ibx.a(ComicBoardListPresenterFactory.create(listModelProvider));
  }

  @Override
  public void inject(ComicBoardActivity activity) {
    injectActivity(activity);
  }

  private ComicBoardActivity injectActivity(ComicBoardActivity instance) {
    ComicBoardPresenterInjector.injectPresenter(instance, listPresenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    /**
     * There is no setter, so networkModule is always a new instance here.
     */
    public ComicBoardActivityComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerComicBoardActivityComponent(this);
    }
  }
}
