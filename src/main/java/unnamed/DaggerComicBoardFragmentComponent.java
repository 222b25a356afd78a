/*
 * Builds the board fragment's object graph from a ComicBoardModule and a default NetworkModule. It
 * then injects a presenter, a list view and an adapter into the fragment. initialize links the
 * providers once: the fetcher feeds the album data source, which with the two schedulers feeds
 * both the refresh model and the page model. Those models form the refresh presenter, which with
 * the module's board id forms the board presenter; the module's context feeds the adapter, and the
 * context plus adapter feed the list view. Every provider is DoubleCheck-wrapped, so within one
 * component each type is built once and shared.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

import io.reactivex.Scheduler;

public final class DaggerComicBoardFragmentComponent implements ComicBoardFragmentComponent {
  private Provider<ComicAlbumListFetcher> apiServiceProvider;

  /**
   * Shared by refreshModelProvider and pageModelProvider, so both models read from one data source
   * instance.
   */
  private Provider<ComicAlbumListDataSource> repositoryProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<ComicBoardRefreshModel> refreshModelProvider;

  private Provider<ComicBoardPageModel> pageModelProvider;

  private Provider<ComicBoardRefreshPresenter> refreshPresenterProvider;

  private Provider<String> boardIdProvider;

  private Provider<ComicBoardPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<TitleProvider> adapterProvider;

  private Provider<ComicBoardRefreshListView> listViewProvider;

  private DaggerComicBoardFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assignment order follows dependencies: each create call captures provider fields that are
    // already set, so using a field before its assignment would capture null.
    this.apiServiceProvider =
        DoubleCheck.provider(ComicAlbumFetcherFactory.getInstance());
    this.repositoryProvider =
        DoubleCheck.provider(ComicAlbumDataSourceFactory.newFactory(apiServiceProvider));
    this.ioSchedulerProvider =
        DoubleCheck.provider(IoSchedulerModule.create(builder.networkModule));
    this.uiSchedulerProvider =
        DoubleCheck.provider(MainSchedulerModule.create(builder.networkModule));
    this.refreshModelProvider =
        DoubleCheck.provider(
            ComicBoardRefreshModelFactory.create(
                repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
    this.pageModelProvider =
        DoubleCheck.provider(
            ComicBoardPageModelFactory.create(
                repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
    this.refreshPresenterProvider =
        DoubleCheck.provider(
            ComicBoardRefreshPresenterFactory.create(refreshModelProvider, pageModelProvider));
    // Board id and context come from the module given to the builder; their factories throw on
    // null values when first resolved, not at build time.
    this.boardIdProvider =
        DoubleCheck.provider(ComicBoardModuleProvideBoardIdFactory.create(builder.comicBoardModule));
    this.presenterProvider =
        DoubleCheck.provider(
            ComicBoardPresenterFactory2.create(refreshPresenterProvider, boardIdProvider));
    this.contextProvider =
        DoubleCheck.provider(ComicBoardModuleProvideContextFactory.create(builder.comicBoardModule));
    this.adapterProvider =
        DoubleCheck.provider(ComicBoardRefreshAdapterFactory.create(contextProvider));
    // Must come after adapterProvider, whose reference the list view factory captures here.
    this.listViewProvider =
        DoubleCheck.provider(ComicBoardRefreshListViewFactory.create(contextProvider, adapterProvider));
  }

  @Override
  public void inject(ComicBoardFragment fragment) {
    injectFragment(fragment);
  }

  private ComicBoardFragment injectFragment(ComicBoardFragment instance) {
    // The first inject resolves most of the graph; fetching the presenter creates the models, the
    // refresh presenter and the board id.
    ComicBoardFragmentInjector.setPresenter(instance, presenterProvider.get());
    ComicBoardFragmentInjector.setListView(instance, listViewProvider.get());
    // The same adapter instance that listViewProvider already gave the list view, since
    // adapterProvider is DoubleCheck-wrapped.
    ComicBoardFragmentInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ComicBoardModule comicBoardModule;

    private Builder() {}

    public ComicBoardFragmentComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Unlike NetworkModule, the board module has no default, so build throws if
      // setComicBoardModule was never called.
      if (comicBoardModule == null) {
        throw new IllegalStateException(ComicBoardModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerComicBoardFragmentComponent(this);
    }

    /**
     * The argument goes through Preconditions.checkNotNull before it is stored.
     */
    public Builder setComicBoardModule(ComicBoardModule comicBoardModule) {
      this.comicBoardModule = Preconditions.checkNotNull(comicBoardModule);
      return this;
    }
  }
}
