package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Wires one board fragment. Every provider is built once, in initialize.
 */
public final class DaggerComicBoardFragmentComponent implements ComicBoardFragmentComponent {
  private ids<ComicAlbumListFetcher> apiServiceProvider;

  private ids<ComicAlbumListDataSource> repositoryProvider;

  private ids<Scheduler> ioSchedulerProvider;

  private ids<Scheduler> uiSchedulerProvider;

  private ids<ComicBoardRefreshModel> refreshModelProvider;

  private ids<ComicBoardPageModel> pageModelProvider;

  private ids<ComicBoardRefreshPresenter> refreshPresenterProvider;

  private ids<String> boardIdProvider;

  private ids<ComicBoardPresenter> presenterProvider;

  private ids<Context> contextProvider;

  private ids<TitleProvider> adapterProvider;

  private ids<ComicBoardRefreshListView> listViewProvider;

  private DaggerComicBoardFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is created after every provider it takes.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider =
        ibx.a(ComicAlbumFetcherFactory.getInstance());
    this.repositoryProvider =
        ibx.a(ComicAlbumDataSourceFactory.create(apiServiceProvider));
    this.ioSchedulerProvider =
        ibx.a(IoSchedulerModule.create(builder.networkModule));
    this.uiSchedulerProvider =
        ibx.a(MainSchedulerModule.create(builder.networkModule));
    this.refreshModelProvider =
        ibx.a(
            ComicBoardRefreshModelFactory.create(
                repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
    this.pageModelProvider =
        ibx.a(
            ComicBoardPageModelFactory.create(
                repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
    this.refreshPresenterProvider =
        ibx.a(
            ComicBoardRefreshPresenterFactory.create(refreshModelProvider, pageModelProvider));
    // Board id and context come only from the module the builder requires.
    this.boardIdProvider =
        ibx.a(ComicBoardModuleProvideBoardIdFactory.create(builder.comicBoardModule));
    this.presenterProvider =
        ibx.a(
            ComicBoardPresenterFactory2.create(refreshPresenterProvider, boardIdProvider));
    this.contextProvider =
        ibx.a(ComicBoardModuleProvideContextFactory.create(builder.comicBoardModule));
    // The adapter needs only the context. The list view below also takes adapterProvider.
    this.adapterProvider =
        ibx.a(ComicBoardRefreshAdapterFactory.create(contextProvider));
    this.listViewProvider =
        ibx.a(ComicBoardRefreshListViewFactory.create(contextProvider, adapterProvider));
  }

  @Override
  public void inject(ComicBoardFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The presenter, list view and adapter are set in this order, each read from its provider.
   */
  private ComicBoardFragment injectFragment(ComicBoardFragment instance) {
    ComicBoardFragmentInjector.setPresenter(instance, presenterProvider.b());
    ComicBoardFragmentInjector.setListView(instance, listViewProvider.b());
    ComicBoardFragmentInjector.setAdapter(instance, adapterProvider.b());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ComicBoardModule comicBoardModule;

    private Builder() {}

    /**
     * The builder has no setter for networkModule, so build always creates a new one.
     */
    public ComicBoardFragmentComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // There is no default board module. Building without one throws IllegalStateException.
      if (comicBoardModule == null) {
        throw new IllegalStateException(ComicBoardModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerComicBoardFragmentComponent(this);
    }

    /**
     * The argument goes through icb.a before it is stored.
     */
    public Builder setComicBoardModule(ComicBoardModule comicBoardModule) {
      this.comicBoardModule = icb.a(comicBoardModule);
      return this;
    }
  }
}
