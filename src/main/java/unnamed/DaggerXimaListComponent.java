/*
 * Dagger component that wires the track list screen and then fills an XimaListFragment. It builds
 * providers for the album info, the pager and its two data sources, the io and main schedulers,
 * the four track presenters, the list presenter, the adapter and the list view. Every provider is
 * wrapped in DoubleCheck, so each binding is created once per component and then shared. In
 * particular, all four track presenters share one TrackPager and its cached track list. initialize
 * must build providers in dependency order, because each factory captures the provider fields
 * already assigned before it.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerXimaListComponent implements XimaListComponent {
  private Provider<AlbumInitialInfo> albumInfoProvider;

  private Provider<TrackListLoader> albumSourceProvider;

  private Provider<AlbumTracksFetcher> albumFetcherProvider;

  private Provider<TrackPager> trackPagerProvider;

  private Provider<Scheduler> subscribeSchedulerProvider;

  private Provider<Scheduler> observeSchedulerProvider;

  private Provider<TrackLoadPresenter> trackLoadProvider;

  private Provider<TrackFullPresenter> fullLoadProvider;

  private Provider<TrackLoadMorePresenter> loadMoreProvider;

  private Provider<TrackRefreshPresenter> refreshPresenterProvider;

  private Provider<XimaRefreshPresenter> listRefreshPresenterProvider;

  private Provider<XimaPresenter> listPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ListViewHolder> adapterProvider;

  private Provider<XimaRefreshListView> listViewProvider;

  private DaggerXimaListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Album info comes from the module given to the builder, which build requires to be set.
    this.albumInfoProvider = DoubleCheck.provider(AlbumInfoProvider.of(builder.albumModule));
    this.albumSourceProvider = DoubleCheck.provider(TrackListLoaderFactory.getInstance());
    this.albumFetcherProvider = DoubleCheck.provider(AlbumTracksFetcherFactory.getInstance());
    // One TrackPager per component, fed by the single loader and fetcher instances above.
    this.trackPagerProvider = DoubleCheck.provider(TrackPagerFactory.of(albumSourceProvider, albumFetcherProvider));
    // Both schedulers come from presenterModule, which build fills with a new NetworkModule when
    // none is set.
    this.subscribeSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.presenterModule));
    this.observeSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.presenterModule));
    // All four presenters receive the same pager provider, so they read and change one shared
    // track list.
    this.trackLoadProvider = DoubleCheck.provider(TrackLoadPresenterFactory.of(trackPagerProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    this.fullLoadProvider = DoubleCheck.provider(TrackFullPresenterFactory.of(trackPagerProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    this.loadMoreProvider = DoubleCheck.provider(TrackLoadMorePresenterFactory.of(trackPagerProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    this.refreshPresenterProvider = DoubleCheck.provider(TrackRefreshPresenterFactory.of(trackPagerProvider, subscribeSchedulerProvider, observeSchedulerProvider));
    this.listRefreshPresenterProvider = DoubleCheck.provider(XimaRefreshPresenterFactory.of(trackLoadProvider, fullLoadProvider, loadMoreProvider, refreshPresenterProvider));
    this.listPresenterProvider = DoubleCheck.provider(XimaPresenterFactory.of(albumInfoProvider, listRefreshPresenterProvider));
    // The adapter and the list view use the same context provider, and the list view factory is
    // handed the same adapter provider that the fragment is injected from.
    this.contextProvider = DoubleCheck.provider(AlbumContextProviderFactory.of(builder.albumModule));
    this.adapterProvider = DoubleCheck.provider(ListViewHolderFactory.of(contextProvider));
    this.listViewProvider = DoubleCheck.provider(XimaRefreshListViewFactory.of(contextProvider, adapterProvider));
  }

  @Override
  public void inject(XimaListFragment target) {
    injectMembers(target);
  }

  /**
   * Because every provider is DoubleCheck, repeated inject calls hand each fragment the same
   * presenter, list view and adapter instances.
   */
  private XimaListFragment injectMembers(XimaListFragment instance) {
    XimaListInjector.injectPresenter(instance, listPresenterProvider.get());
    XimaListInjector.injectListView(instance, listViewProvider.get());
    XimaListInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AlbumModule albumModule;

    private NetworkModule presenterModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when setAlbumModule was never called; presenterModule has no
     * setter, so it is always the default NetworkModule.
     */
    public XimaListComponent build() {
      if (albumModule == null) {
        throw new IllegalStateException(AlbumModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        this.presenterModule = new NetworkModule();
      }
      return new DaggerXimaListComponent(this);
    }

    public Builder setAlbumModule(AlbumModule albumModule) {
      // Null is rejected here at once, so the check in build only catches a missing call.
      this.albumModule = Preconditions.checkNotNull(albumModule);
      return this;
    }
  }
}
