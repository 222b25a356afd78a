/*
 * A dependency graph built from Dagger's DoubleCheck and InstanceFactory providers. Each component
 * method returns a new component: its constructor wires lazy providers, and its inject, accept or
 * attach method pulls the page's presenter, adapter and list view from them and stores them into
 * the page. Channel pages share the ChannelPageGraph pattern, card lists use CardListParts, vine
 * screens use VineSchedulers and FM pages use FmListParts. DoubleCheck wrapping is what makes the
 * presenter a page gets the same object its adapter and list view report to; plain factories and
 * lambdas are asked again on every get.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;

/**
 * The object graph behind ApiService. It holds what the pages share for as long as the session
 * lasts (the cache of the channels' news list repositories), and each component method builds, from the
 * module it is given, the component of one page; the page then calls that component to fill its
 * injected fields. NetworkServiceFacade.reset drops this graph when the account changes, so the
 * next page starts from a new one.
 */
public final class ServiceFactory implements ApiService {
  /**
   * Every ChannelPageGraph this factory builds reads this provider. DoubleCheck turns
   * ChannelPresenterCacheFactory into a lazy single instance, so all channel pages of one factory
   * draw on the same cache.
   */
  private Provider<ChannelPresenterCache> channelPresenterCacheProvider;

  /**
   * Private so that create is the only way in, and each new factory starts with its own cache
   * provider.
   */
  private ServiceFactory() {
    // Has to run before any component method, because ChannelPageGraph reads
    // channelPresenterCacheProvider while it is being built.
    initialize();
  }

  public static ApiService create() {
    // Each call returns an independent graph. Nothing here keeps the result, so the caller decides
    // how long the shared cache lives.
    return new ServiceFactory();
  }

  private void initialize() {
    // DoubleCheck creates nothing until its first get, so building the factory does no work on the
    // cache itself.
    this.channelPresenterCacheProvider = DoubleCheck.provider(ChannelPresenterCacheFactory.getInstance());
  }

  @Override
  public HotChannelComponent hotChannelComponent(ChannelModule request) {
    // Each channel component builds its own ChannelPageGraph. Two calls with the same module
    // therefore get separate use cases and presenters; only the factory-wide repository cache is
    // common to them.
    return new HotChannelComponentImpl(request);
  }

  @Override
  public WellatroHaoFeedComponent wellatroHaoFeedComponent(ChannelModule request) {
    return new WellatroHaoFeedComponentImpl(request);
  }

  @Override
  public SingleNormalChannelComponent singleNormalChannelComponent(ChannelModule module) {
    return new SingleNormalChannelComponentImpl(module);
  }

  @Override
  public ThemeAndKuaiShouChannelComponent themeAndKuaiShouChannelComponent(ChannelModule module) {
    return new ThemeAndKuaiShouChannelComponentImpl(module);
  }

  @Override
  public KuaishouThemeChannelComponent kuaishouThemeChannelComponent(ChannelModule module) {
    return new KuaishouThemeChannelComponentImpl(module);
  }

  @Override
  public ThemeChannelComponent themeChannelComponent(ChannelModule module) {
    return new ThemeChannelComponentImpl(module);
  }

  /**
   * The normal channel page's component is built on its own (NormalChannelComponent).
   */
  @Override
  public NormalChannelFragmentInjector normalChannelFragmentInjector(ChannelModule module) {
    // Unlike the other channel methods, this one hands the module to NormalChannelComponent
    // instead of a ChannelPageGraph-based inner class, so the shared cache provider is not passed
    // along here.
    return new NormalChannelComponent(module);
  }

  @Override
  public StockChannelComponent stockChannelComponent(ChannelModule module) {
    return new StockChannelComponentImpl(module);
  }

  @Override
  public LocalChannelComponent localChannelComponent(ChannelModule module) {
    return new LocalChannelComponentImpl(module);
  }

  @Override
  public PlainChannelComponent plainChannelComponent(ChannelModule module) {
    return new PlainChannelComponentImpl(module);
  }

  @Override
  public VideoChannelComponent videoChannelComponent(ChannelModule module) {
    return new VideoChannelComponentImpl(module);
  }

  @Override
  public ComicChannelComponent comicChannelComponent(ChannelModule request) {
    return new ComicChannelComponentImpl(request);
  }

  @Override
  public RealEstateChannelComponent realEstateChannelComponent(ChannelModule module) {
    return new RealEstateChannelComponentImpl(module);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public ChannelExtras channelExtras(ChannelModule module) {
    // A new empty anonymous instance on each call; it holds no providers.
    return new ChannelExtras() {
    };
  }

  @Override
  public ComicAlbumComponent comicAlbumComponent(ComicAlbumModule module) {
    return new ComicAlbumComponentImpl(module);
  }

  @Override
  public ComicFavoriteComponent comicFavoriteComponent(FollowRequest request) {
    // The favorites component takes its context from the activity the FollowRequest carries.
    return new ComicFavoriteComponentImpl(request);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public MediaItem loadMediaItem(MediaRequest request) {
    return new MediaItem() {
    };
  }

  /**
   * No page injects through this component.
   */
  @Override
  public VideoImmerseComponent videoImmerseComponent(VideoImmerseModule module) {
    return new VideoImmerseComponent();
  }

  /**
   * No page injects through this component.
   */
  @Override
  public Playlist loadPlaylist(PlaylistRequest request) {
    return new Playlist() {
    };
  }

  @Override
  public VineChannelComponent vineChannelComponent(ChannelVineModule module) {
    return new VineChannelComponentImpl(module);
  }

  @Override
  public VineCardComponent vineCardComponent(VineIntentParams module) {
    // VineIntentParams, rather than a module class, drives the card entry; its create methods
    // build the screen's steps.
    return new VineCardComponentImpl(module);
  }

  @Override
  public VineFeedComponent vineFeedComponent(VineFeedModule module) {
    return new VineFeedComponentImpl(module);
  }

  @Override
  public VineProfileComponent vineProfileComponent(VineIntentModule module) {
    return new VineProfileComponentImpl(module);
  }

  @Override
  public VineDocComponent vineDocComponent(VineAutoplayModule module) {
    return new VineDocComponentImpl(module);
  }

  @Override
  public VineActivityComponent vineActivityComponent(HotEventVineModule module) {
    // The hot event module leads to VineHotEventComponentImpl. VineChannelComponentImpl also
    // implements VineActivityComponent, but it is reached only through vineChannelComponent.
    return new VineHotEventComponentImpl(module);
  }

  @Override
  public VerticalProfileFeedComponent verticalProfileFeedComponent(VerticalChannelPresenter presenter) {
    return new VerticalProfileFeedComponentImpl(presenter);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public ReplyComponent replyComponent(ReplyRequest request) {
    return new ReplyComponent() {
    };
  }

  @Override
  public PushHistoryComponent pushHistoryComponent(PushHistoryModule request) {
    return new PushHistoryComponentImpl(request);
  }

  @Override
  public MiguFragmentInjector miguFragmentInjector(FragmentModule request) {
    return new MiguFullProgramComponentImpl(request);
  }

  @Override
  public ReadingHistoryFragmentInjector readingHistoryFragmentInjector(ContextModule request) {
    // ContextModule supplies only the context. The history cards come from the paging loader's own
    // data source.
    return new ReadingHistoryComponentImpl(request);
  }

  @Override
  public ProfileFeedFragmentComponent profileFeedFragmentComponent(ProfileModule2 item) {
    // This method and otherProfileFeedFragmentComponent both build the article variant (videoFeed
    // false). Only profileVideoFeedComponent passes true, which switches inject to the grid video
    // adapter.
    return new ProfileFeedComponentImpl(item, false);
  }

  @Override
  public ProfileVideoFeedComponent profileVideoFeedComponent(ProfileModule2 item) {
    return new ProfileFeedComponentImpl(item, true);
  }

  @Override
  public NaviProfileComponent naviProfileComponent() {
    // Takes no module, because the one value it injects, the header presenter, is built from a
    // constant page id.
    return new NaviProfileComponentImpl();
  }

  @Override
  public ProfileFeedFragmentComponent otherProfileFeedFragmentComponent(ProfileModule2 item) {
    return new ProfileFeedComponentImpl(item, false);
  }

  @Override
  public ThemeFragmentInjector themeFragmentInjector(ThemeDiscoverModule request) {
    return new ThemeDiscoverComponentImpl(request);
  }

  @Override
  public FMCategoryFragmentComponent fmCategoryFragmentComponent(EmptyRefreshModule request) {
    // EmptyRefreshModule supplies the context and the empty refresh data for the category list.
    return new FMCategoryComponentImpl(request);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public ProfileComponent profileComponent(ProfileModule3 request) {
    return new ProfileComponent();
  }

  /**
   * No page injects through this component.
   */
  @Override
  public AdComponent adComponent(AdRequest request) {
    return new AdComponent() {
    };
  }

  @Override
  public ListPresenterInjector listPresenterInjector(StationsRefreshModule request) {
    // The station module decides, through getStations(), whether inject adds the subscription
    // filter.
    return new FMStationComponentImpl(request);
  }

  @Override
  public ListFragmentInjector listFragmentInjector(RefreshModule request) {
    return new FMContentListComponentImpl(request);
  }

  @Override
  public NewsRelatedComponent newsRelatedComponent(NewsRelatedModule request) {
    return new NewsRelatedComponentImpl(request);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public MessageActivityInjector messageActivityInjector(ReadingHistoryModule request) {
    return new MessageActivityInjector();
  }

  @Override
  public AdListComponent adListComponent(LocalCacheRequest request) {
    // Both test components take a LocalCacheRequest. The ad list keeps the whole request, while
    // the test list keeps only its context.
    return new AdListComponentImpl(request);
  }

  @Override
  public TestListComponent testListComponent(LocalCacheRequest request) {
    return new TestListComponentImpl(request);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public Session session() {
    return new Session() {
    };
  }

  @Override
  public TalkFeedComponent talkFeedComponent(ReadingHistoryModule request) {
    // The talk page takes a ReadingHistoryModule, which supplies the talk, its count, the context
    // and the refresh data.
    return new TalkFeedComponentImpl(request);
  }

  @Override
  public UgcActivityComponent ugcActivityComponent(UgcModule request) {
    return new UgcComponentImpl(request);
  }

  /**
   * No page injects through this component.
   */
  @Override
  public CaptchaComponent captchaComponent(CaptchaRequest request) {
    return new CaptchaComponent() {
    };
  }

  /**
   * No page injects through this component.
   */
  @Override
  public ArticleDetailComponent articleDetailComponent(ArticleDetailModule request) {
    return new ArticleDetailComponent() {
    };
  }

  /**
   * The schedulers of a vine screen's steps: work on io, results on the main thread.
   */
  private static final class VineSchedulers {
    private final Provider<Scheduler> io;

    private final Provider<Scheduler> ui;

    /**
     * Each vine component makes its own VineSchedulers. DoubleCheck makes io and ui each yield one
     * scheduler to every step of that component.
     */
    private VineSchedulers() {
      NetworkModule networkModule = new NetworkModule();
      this.io = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      this.ui = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
    }
  }

  /**
   * The vine screen over a channel's videos (VineActivity.ENTRY_CHANNEL): its steps over the
   * channel's ChannelLoader.
   */
  private static final class VineChannelComponentImpl implements VineChannelComponent, VineActivityComponent {
    /**
     * Not wrapped in DoubleCheck, so each accept asks ChannelVinePresenterFactory again; whether
     * that yields the same presenter depends on the factory.
     */
    private final Provider<VineContract.Presenter> presenterProvider;

    private VineChannelComponentImpl(ChannelVineModule module) {
      VineSchedulers schedulers = new VineSchedulers();
      // The raw cast lets the ChannelLoaderFactory provider serve as Provider<ChannelLoader>.
      // DoubleCheck makes all five steps below work on one loader instance.
      Provider<ChannelLoader> loaderProvider = DoubleCheck.provider((Provider) ChannelLoaderFactory.create(NewsListLoaderFactory.getInstance(), VineTrackerFactory.create(module)));
      // Every step gets the same loaderProvider. The related and praise requests take only the io
      // scheduler; the other three also take the ui scheduler.
      this.presenterProvider = ChannelVinePresenterFactory.create(module,
          VineLoaderFactory.create(module, loaderProvider, schedulers.io, schedulers.ui),
          VineRefresherFactory.create(module, loaderProvider, schedulers.io, schedulers.ui),
          VineRelatedRequestFactory.create(module, loaderProvider, schedulers.io),
          VinePraiseRequestFactory.create(module, loaderProvider, schedulers.io),
          VineListPresenterFactory.create(module, loaderProvider, schedulers.io, schedulers.ui));
    }

    @Override
    public void accept(VineActivity activity) {
      // presenterProvider.get() runs once per accept, and the result is set on the activity as its
      // listener.
      VineActivityInjector.injectListener(activity, presenterProvider.get());
    }
  }

  /**
   * The vine screen over the cards handed in, then the videos related to the last one
   * (VineActivity.ENTRY_CARD).
   */
  private static final class VineCardComponentImpl implements VineCardComponent, VineActivityAcceptor {
    private final Provider<VineContract.Presenter> presenterProvider;

    private VineCardComponentImpl(final VineIntentParams module) {
      final VineSchedulers schedulers = new VineSchedulers();
      // Loader sharing works as on the channel screen, but over a CardListLoader fed by the card
      // finder.
      final Provider<CardListLoader> loaderProvider = DoubleCheck.provider((Provider) CardListLoaderFactory.create(CardFinderProvider.getInstance()));
      // These lambda providers are not memoized: each get calls the module's create method again.
      // Every call still receives the one DoubleCheck loader and the same two schedulers.
      this.presenterProvider = VineIntentControllerFactory.create(module,
          () -> module.createLoadPresenter(loaderProvider.get(), schedulers.io.get(), schedulers.ui.get()),
          () -> module.createRefreshPresenter(loaderProvider.get(), schedulers.io.get(), schedulers.ui.get()),
          () -> module.createCacheStore(loaderProvider.get(), schedulers.io.get()),
          VineIntentWorkerFactory.create(module, loaderProvider, schedulers.io),
          () -> module.createCardPresenter(loaderProvider.get(), schedulers.io.get(), schedulers.ui.get()));
    }

    @Override
    public void accept(VineActivity activity) {
      VineActivityInjector.injectListener(activity, presenterProvider.get());
    }
  }

  /**
   * The vine screen over the cards handed in only (VineActivity.ENTRY_FEED).
   */
  private static final class VineFeedComponentImpl extends VineFeedComponent implements VineActivityConsumer {
    private final Provider<VineContract.Presenter> presenterProvider;

    private VineFeedComponentImpl(VineFeedModule module) {
      VineSchedulers schedulers = new VineSchedulers();
      // As on the card entry, one memoized CardListLoader is shared by the player, the related
      // loader, the feed loader and the request step.
      Provider<CardListLoader> loaderProvider = DoubleCheck.provider((Provider) CardListLoaderFactory.create(CardFinderProvider.getInstance()));
      this.presenterProvider = VineFeedPresenterFactory.create(module,
          VineFeedPlayerFactory.create(module, loaderProvider, schedulers.io, schedulers.ui),
          VineRelatedLoaderFactory.create(module, loaderProvider, schedulers.io),
          VineFeedLoaderFactory.create(module, loaderProvider, schedulers.io),
          VineFeedRequestFactory.create(module, loaderProvider, schedulers.io, schedulers.ui));
    }

    @Override
    public void accept(VineActivity activity) {
      VineActivityInjector.injectListener(activity, presenterProvider.get());
    }
  }

  /**
   * The vine screen over a profile's videos, looked up among the lists registered with DataLoader
   * (VineActivity.ENTRY_PROFILE).
   */
  private static final class VineProfileComponentImpl extends VineProfileComponent implements VineProfileActivityInjector {
    private final Provider<VineContract.Presenter> presenterProvider;

    private VineProfileComponentImpl(VineIntentModule module) {
      VineSchedulers schedulers = new VineSchedulers();
      // One DataLoader per component, wrapped by InstanceFactory so that every get returns it. The
      // card source, then the player stream, are chained on top of it.
      this.presenterProvider = VineIntentPresenterFactory.create(module, VinePlayerStreamFactory.create(module,
          VineCardSourceFactory.create(module, InstanceFactory.create(new DataLoader())), schedulers.io, schedulers.ui));
    }

    @Override
    public void inject(VineActivity activity) {
      VineActivityInjector.injectListener(activity, presenterProvider.get());
    }
  }

  /**
   * The vine screen over a document's video, then the related ones (VineActivity.ENTRY_DOC).
   */
  private static final class VineDocComponentImpl extends VineDocComponent implements VineDocActivityInjector {
    private final Provider<VineContract.Presenter> presenterProvider;

    private VineDocComponentImpl(VineAutoplayModule module) {
      VineSchedulers schedulers = new VineSchedulers();
      // One memoized loader for all five autoplay steps. The list presenter's provider needs a raw
      // cast to fit the presenter factory's parameter.
      Provider<CardListLoader> loaderProvider = DoubleCheck.provider((Provider) CardListLoaderFactory.create(CardFinderProvider.getInstance()));
      this.presenterProvider = VineAutoplayPresenterFactory.create(module,
          VineAutoplayPlayerFactory.create(module, loaderProvider, schedulers.io, schedulers.ui),
          VineAutoplayStreamFactory.create(module, loaderProvider, schedulers.io, schedulers.ui),
          VineAutoplayRelatedFactory.create(module, loaderProvider, schedulers.io),
          VineAutoplayFeedLoaderFactory.create(module, loaderProvider, schedulers.io),
          (Provider) VineAutoplayListPresenterFactory.create(module, loaderProvider, schedulers.io, schedulers.ui));
    }

    @Override
    public void injectActivity(VineActivity activity) {
      VineActivityInjector.injectListener(activity, presenterProvider.get());
    }
  }

  /**
   * The vine screen over a hot event's videos (VineActivity.ENTRY_HOT_EVENT).
   */
  private static final class VineHotEventComponentImpl implements VineActivityComponent {
    private final Provider<VineContract.Presenter> presenterProvider;

    private VineHotEventComponentImpl(final HotEventVineModule module) {
      final VineSchedulers schedulers = new VineSchedulers();
      // HotEventLoader is shared through DoubleCheck like the other vine loaders. The feed loader
      // lambda calls module.provideFeedLoader anew on each get.
      final Provider<HotEventLoader> loaderProvider = DoubleCheck.provider((Provider) HotEventLoaderFactory.create(CardFinderProvider.getInstance()));
      this.presenterProvider = VinePresenterFactory.create(module,
          VinePlayerFactory.create(module, loaderProvider, schedulers.io, schedulers.ui),
          VineChapterLoaderFactory.create(module, loaderProvider, schedulers.io),
          () -> module.provideFeedLoader(loaderProvider.get(), schedulers.io.get()),
          (Provider) VineRequestFactory.create(module, loaderProvider, schedulers.io, schedulers.ui));
    }

    @Override
    public void accept(VineActivity activity) {
      VineActivityInjector.injectListener(activity, presenterProvider.get());
    }
  }

  /**
   * The card list of a page: the ad card handler and the card adapter report to the page's
   * presenter (the same instance the page gets), and the list view shows that adapter.
   */
  private static final class CardListParts {
    /**
     * Memoized so that the list view built by recyclerViewProvider and the adapter handed to the
     * page are the same CardListAdapter2.
     */
    private final Provider<CardListAdapter2> adapterProvider;

    private final Provider<NewsRecyclerViewV2> recyclerViewProvider;

    /**
     * Nothing is built here; the chain runs on the first get. The action handler and the adapter
     * each call presenterProvider, so they reach one presenter only when that provider returns a
     * single instance. The DoubleCheck and InstanceFactory providers passed in this file do that.
     */
    private CardListParts(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider, Provider<?> presenterProvider) {
      // Raw casts bridge the wildcard Provider<?> to the typed parameters; the compiler does not
      // check these types.
      Provider<AdActionHandler2> actionHandlerProvider = DoubleCheck.provider(AdActionHandlerProvider.create(contextProvider, (Provider) presenterProvider));
      // The ad card presenter gets the page's refresh data and context, and sends ad actions
      // through the handler above.
      Provider<AdCardPresenter> cardPresenterProvider = DoubleCheck.provider(AdCardPresenterProvider.create(refreshDataProvider, contextProvider, actionHandlerProvider));
      this.adapterProvider = DoubleCheck.provider(CardListAdapterProvider.of(cardPresenterProvider, CardExposureListenerFactory.getInstance(), (Provider) presenterProvider));
      // recyclerViewProvider.get() pulls adapterProvider first. Because that provider is memoized,
      // a later adapterProvider.get() returns the same adapter instead of building a second one.
      this.recyclerViewProvider = DoubleCheck.provider(NewsRecyclerViewProvider.create(contextProvider, (Provider) adapterProvider, NewsLayoutManagerProvider.create(contextProvider), NewsItemAnimatorProvider.getInstance(), NewsItemDecorationProvider.create(contextProvider)));
    }
  }

  /**
   * The providers of one channel page built from a ChannelModule: the channel's news list
   * repository (taken from the shared cache), the use cases and the refresh steps over it. Each
   * channel component adds its own presenter and hands it to injectPage, which builds the card
   * adapter and the list view around that presenter.
   */
  private final class ChannelPageGraph {
    private final Provider<Context> contextProvider;

    private final Provider<ChannelData> channelDataProvider;

    private final Provider<RefreshData> refreshDataProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    private final Provider<ChannelNewsListRepository> repositoryProvider;

    private final Provider<CacheFlushUseCase> cacheFlushUseCaseProvider;

    private final Provider<StoreResetUseCase> storeResetUseCaseProvider;

    private final Provider<StoreDrainUseCase> storeDrainUseCaseProvider;

    private final Provider<ImpressionReporter> impressionReporterProvider;

    private final Provider<CacheFlushTask> cacheFlushTaskProvider;

    private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    /**
     * Order matters: each factory keeps the providers it is given, so a provider must be assigned
     * before a later line passes it on.
     */
    ChannelPageGraph(ChannelModule module) {
      // Each graph has its own NetworkModule and transformer module, so the scheduler providers
      // and transformer sets belong to one page, not to the factory.
      NetworkModule networkModule = new NetworkModule();
      ChannelTransformerModule3 transformerModule = new ChannelTransformerModule3();
      // Context, channel data and refresh data all come from the same ChannelModule. They are
      // memoized so injectPage and every presenter factory see one value of each.
      this.contextProvider = DoubleCheck.provider(ChannelContextFactory.create(module));
      this.channelDataProvider = DoubleCheck.provider(ChannelDataFactory.create(module));
      this.refreshDataProvider = DoubleCheck.provider(ChannelRefreshDataFactory.create(module));
      this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      this.uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      // The one input not taken from the module is the factory-wide cache; ChannelPageGraph is an
      // inner class so it can reach channelPresenterCacheProvider. The getInstance providers after
      // it come from their own factories.
      this.repositoryProvider = DoubleCheck.provider(ChannelPresenterFactory.of(channelDataProvider, channelPresenterCacheProvider, ChannelCacheStoreProvider.getInstance(), ChannelNewsListRequesterProvider.getInstance(), ChannelNewsListFetcherProvider.getInstance(), CardFinderProvider.getInstance()));
      // The repository is the card store and the pending counter the use cases work on.
      this.cacheFlushUseCaseProvider = DoubleCheck.provider(CacheFlushUseCaseFactory.create((Provider) repositoryProvider, ioSchedulerProvider));
      // Reset and drain take the ui scheduler before the io scheduler, the reverse of the step
      // presenters' order. Every StoreReset and StoreDrain construction in this file keeps that
      // order.
      this.storeResetUseCaseProvider = DoubleCheck.provider(StoreResetUseCaseFactory.create((Provider) repositoryProvider, uiSchedulerProvider, ioSchedulerProvider));
      this.storeDrainUseCaseProvider = DoubleCheck.provider(StoreDrainUseCaseFactory.create((Provider) repositoryProvider, uiSchedulerProvider, ioSchedulerProvider));
      // The impression reporter needs only the io scheduler and no repository, so the hot page
      // reuses it even though it replaces the other use cases.
      this.impressionReporterProvider = DoubleCheck.provider(ImpressionReporterFactory.create(ioSchedulerProvider));
      // The flush task and the flush use case are separate providers over the same repository, and
      // both reach the page presenter.
      this.cacheFlushTaskProvider = DoubleCheck.provider(CacheFlushTaskFactory.create((Provider) repositoryProvider, ioSchedulerProvider));
      // The cached page takes the CardBatch set, the first page the default ChannelItem set (it
      // shows the refresh tip), the next page and the re-read list the feed set, and the cards
      // updated in place the CardResult set.
      this.refreshPresenterProvider = DoubleCheck.provider(NormalRefreshPresenterFactory.create(
          PagedCardPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, ChannelBatchTransformersFactory.create(transformerModule, channelDataProvider)),
          CardListPresenterFactory2.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, ChannelPopularTransformersFactory.create(transformerModule, channelDataProvider)),
          (Provider) CardDetailPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, ChannelDiscoverTransformersFactory.create(transformerModule, channelDataProvider)),
          (Provider) CardPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, ChannelCardTransformersFactory.create(transformerModule, channelDataProvider)),
          CardFeedPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, ChannelDiscoverTransformersFactory.create(transformerModule, channelDataProvider))));
    }

    /**
     * Sets the presenter, the list view and the adapter of the page.
     */
    void injectPage(BaseChannelFragment fragment, Provider<? extends IChannelPresenter> presenterProvider) {
      // Each injectPage call gets its own CardListParts, so its adapter and list view are memoized
      // only within that call.
      CardListParts listParts = new CardListParts(contextProvider, refreshDataProvider, presenterProvider);
      // The page is the presenter's view from the start: some pages ask it before their view exists.
      if (presenterProvider.get() instanceof BaseChannelPresenter) {
        ((BaseChannelPresenter) presenterProvider.get()).setView(fragment);
      }
      // presenterProvider.get() is called several times here and again inside CardListParts. The
      // callers' DoubleCheck wrapping makes every call return the same presenter.
      BaseNormalChannelFragmentInjector.injectPresenter(fragment, presenterProvider.get());
      // Asking for the list view first builds the adapter inside it, so the adapter injected next
      // is that same memoized instance.
      BaseNormalChannelFragmentInjector.injectRecyclerView(fragment, listParts.recyclerViewProvider.get());
      BaseNormalChannelFragmentInjector.injectAdapter(fragment, listParts.adapterProvider.get());
    }
  }

  /**
   * The hot channel page: its presenter works over the hot news loader, with the hot refresh steps.
   */
  private final class HotChannelComponentImpl implements HotChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> hotChannelPresenterProvider;

    private HotChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      // The hot page reads its data from HotNewsLoader instead of the graph's repository.
      // DoubleCheck shares one loader between the three use cases and the four refresh steps
      // below.
      Provider<HotNewsLoader> hotNewsLoaderProvider = DoubleCheck.provider(HotNewsLoaderProvider.create(HotNewsCacheKeyProviderFactory.getInstance(), HotNewsApiFactory.getInstance(), HotNewsDataSourceFactory.getInstance(), CardFinderProvider.getInstance()));
      // The hot steps take their transformer sets from this module, keyed by the graph's channel
      // data.
      ChannelTransformerModule3 transformerModule = new ChannelTransformerModule3();
      // Only the channel data, the impression reporter and the schedulers come from the graph. The
      // three use cases are rebuilt over the hot loader, and no cache flush task is passed.
      this.hotChannelPresenterProvider = DoubleCheck.provider(HotChannelPresenterProvider.create(graph.channelDataProvider,
          DoubleCheck.provider(CacheFlushUseCaseFactory.create((Provider) hotNewsLoaderProvider, graph.ioSchedulerProvider)),
          DoubleCheck.provider(StoreResetUseCaseFactory.create((Provider) hotNewsLoaderProvider, graph.uiSchedulerProvider, graph.ioSchedulerProvider)),
          DoubleCheck.provider(StoreDrainUseCaseFactory.create((Provider) hotNewsLoaderProvider, graph.uiSchedulerProvider, graph.ioSchedulerProvider)),
          graph.impressionReporterProvider,
          DoubleCheck.provider(HotRefreshPresenterProvider.create(
              HotNewsCardPresenterFactory.create(hotNewsLoaderProvider, graph.ioSchedulerProvider, graph.uiSchedulerProvider, ChannelBatchTransformersFactory.create(transformerModule, graph.channelDataProvider)),
              HotNewsListPresenterFactory.create(hotNewsLoaderProvider, graph.ioSchedulerProvider, graph.uiSchedulerProvider, ChannelPopularTransformersFactory.create(transformerModule, graph.channelDataProvider)),
              HotNewsPresenterFactory.create(hotNewsLoaderProvider, graph.ioSchedulerProvider, graph.uiSchedulerProvider, ChannelDiscoverTransformersFactory.create(transformerModule, graph.channelDataProvider)),
              HotNewsFeedPresenterFactory.create(hotNewsLoaderProvider, graph.ioSchedulerProvider, graph.uiSchedulerProvider, ChannelCardTransformersFactory.create(transformerModule, graph.channelDataProvider))))));
    }

    @Override
    public void inject(HotChannelFragment fragment) {
      // injectPage still takes context and refresh data from the graph, so the adapter and list
      // view are built like those of the other channel pages.
      graph.injectPage(fragment, hotChannelPresenterProvider);
    }
  }

  /**
   * A channel component with no inputs beyond the graph's. Its inject also gives the page an empty
   * view.
   */
  private final class WellatroHaoFeedComponentImpl implements WellatroHaoFeedComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> wellatroHaoFeedPresenterProvider;

    private WellatroHaoFeedComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      // The presenter takes the graph's seven shared inputs: channel data, three use cases, the
      // impression reporter, the flush task and the refresh presenter.
      this.wellatroHaoFeedPresenterProvider = DoubleCheck.provider(WellatroHaoFeedPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(WellatroHaoFeedFragment fragment) {
      graph.injectPage(fragment, wellatroHaoFeedPresenterProvider);
      // The empty view is created on each inject from the graph's memoized context. It is set
      // after the presenter, list view and adapter.
      FragmentEmptyViewInjector.injectEmptyView(fragment, new EmptyWellatroHaoChannelView(graph.contextProvider.get()));
    }
  }

  /**
   * Same shape as above: the presenter takes the graph's seven shared inputs and nothing else.
   */
  private final class SingleNormalChannelComponentImpl implements SingleNormalChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> singleNormalChannelPresenterProvider;

    private SingleNormalChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      this.singleNormalChannelPresenterProvider = DoubleCheck.provider(SingleNormalChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(SingleNormalChannelFragment fragment) {
      graph.injectPage(fragment, singleNormalChannelPresenterProvider);
    }
  }

  /**
   * Serves two pages: the theme channel page and the Kuaishou channel page, each with its own
   * presenter over the same channel graph.
   */
  private final class ThemeAndKuaiShouChannelComponentImpl implements ThemeAndKuaiShouChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> themeChannelPresenterProvider;

    private final Provider<? extends IChannelPresenter> kuaiShouChannelPresenterProvider;

    private ThemeAndKuaiShouChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      // Both presenters draw on one graph. The theme page and the second fragment type this
      // component serves therefore share the repository, the use cases and the refresh steps (each
      // is a DoubleCheck in the graph), while each page has its own presenter.
      this.themeChannelPresenterProvider = DoubleCheck.provider(ThemeChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
      this.kuaiShouChannelPresenterProvider = DoubleCheck.provider(KuaiShouChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(ThemeChannelFragment fragment) {
      graph.injectPage(fragment, themeChannelPresenterProvider);
    }

    @Override
    public void attach(KuaiShouChannelFragment fragment) {
      // Does the same work as inject, under the interface's other method name.
      graph.injectPage(fragment, kuaiShouChannelPresenterProvider);
    }
  }

  /**
   * Graph-based component with the standard seven presenter inputs.
   */
  private final class KuaishouThemeChannelComponentImpl implements KuaishouThemeChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> kuaishouThemeChannelPresenterProvider;

    private KuaishouThemeChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      this.kuaishouThemeChannelPresenterProvider = DoubleCheck.provider(KuaishouThemeChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void attach(KuaishouThemeChannelFragment fragment) {
      graph.injectPage(fragment, kuaishouThemeChannelPresenterProvider);
    }
  }

  /**
   * Serves only the theme fragment, unlike the combined component above, with a graph of its own.
   */
  private final class ThemeChannelComponentImpl implements ThemeChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> themeChannelPresenterProvider;

    private ThemeChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      this.themeChannelPresenterProvider = DoubleCheck.provider(ThemeChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(ThemeChannelFragment fragment) {
      graph.injectPage(fragment, themeChannelPresenterProvider);
    }
  }

  /**
   * Graph-based component with the standard seven presenter inputs.
   */
  private final class StockChannelComponentImpl implements StockChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> stockChannelPresenterProvider;

    private StockChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      this.stockChannelPresenterProvider = DoubleCheck.provider(StockChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(StockChannelFragment fragment) {
      graph.injectPage(fragment, stockChannelPresenterProvider);
    }
  }

  /**
   * The local channel page; its presenter also switches the page to the city the user picks.
   */
  private final class LocalChannelComponentImpl implements LocalChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> localChannelPresenterProvider;

    private LocalChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      // The city switch runs on the graph's io scheduler and reports on its ui scheduler. The
      // interactor is passed to the presenter right after the channel data.
      Provider<ChannelInteractor> channelInteractorProvider = DoubleCheck.provider(ChannelInteractorFactory.create(CityChannelSwitcherProvider.getInstance(), graph.ioSchedulerProvider, graph.uiSchedulerProvider));
      this.localChannelPresenterProvider = DoubleCheck.provider(LocalChannelPresenterFactory.create(graph.channelDataProvider, channelInteractorProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(LocalChannelFragment fragment) {
      graph.injectPage(fragment, localChannelPresenterProvider);
    }
  }

  /**
   * The plain channel page pages by date like the news flash channel, so it takes the
   * KuaiXunChannelPresenter.
   */
  private final class PlainChannelComponentImpl implements PlainChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> kuaiXunChannelPresenterProvider;

    private PlainChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      // The presenter takes the same seven graph inputs as the other standard channel components.
      this.kuaiXunChannelPresenterProvider = DoubleCheck.provider(KuaiXunChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(PlainChannelFragment fragment) {
      graph.injectPage(fragment, kuaiXunChannelPresenterProvider);
    }
  }

  /**
   * Graph-based component with the standard seven presenter inputs.
   */
  private final class VideoChannelComponentImpl implements VideoChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> videoChannelPresenterProvider;

    private VideoChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      this.videoChannelPresenterProvider = DoubleCheck.provider(VideoChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(VideoChannelFragment fragment) {
      graph.injectPage(fragment, videoChannelPresenterProvider);
    }
  }

  /**
   * Graph-based component with the standard seven presenter inputs.
   */
  private final class ComicChannelComponentImpl implements ComicChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> comicChannelPresenterProvider;

    private ComicChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      this.comicChannelPresenterProvider = DoubleCheck.provider(ComicChannelPresenterFactory.create(graph.channelDataProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(ComicChannelFragment fragment) {
      graph.injectPage(fragment, comicChannelPresenterProvider);
    }
  }

  /**
   * The real estate channel page; its presenter also reads the page title of the channel group.
   */
  private final class RealEstateChannelComponentImpl implements RealEstateChannelComponent {
    private final ChannelPageGraph graph;

    private final Provider<? extends IChannelPresenter> realEstateChannelPresenterProvider;

    private RealEstateChannelComponentImpl(ChannelModule module) {
      this.graph = new ChannelPageGraph(module);
      // Same pattern as the local page: one extra use case, here over the channel group switcher,
      // placed right after the channel data.
      Provider<PageTitleUseCase> pageTitleUseCaseProvider = DoubleCheck.provider(PageTitleUseCaseFactory.create(ChannelGroupSwitcherProvider.getInstance(), graph.ioSchedulerProvider, graph.uiSchedulerProvider));
      this.realEstateChannelPresenterProvider = DoubleCheck.provider(RealEstateChannelPresenterFactory.create(graph.channelDataProvider, pageTitleUseCaseProvider, graph.cacheFlushUseCaseProvider, graph.storeResetUseCaseProvider, graph.storeDrainUseCaseProvider, graph.impressionReporterProvider, graph.cacheFlushTaskProvider, graph.refreshPresenterProvider));
    }

    @Override
    public void inject(RealEstateChannelFragment fragment) {
      graph.injectPage(fragment, realEstateChannelPresenterProvider);
    }
  }

  /**
   * The comic album page. The chapter presenter is shared by the page and by the two tabs that
   * the page's listeners fill (comments and catalog), so all three report the same reading
   * progress.
   */
  private final class ComicAlbumComponentImpl implements ComicAlbumComponent {
    private final Provider<Context> contextProvider;

    private final Provider<RefreshData> refreshDataProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<ComicChapterListRepository> chapterListRepositoryProvider;

    /**
     * Typed as ComicReadingHistoryManager but built by ComicChapterPresenterFactory2. It is
     * memoized so the page and every tab built from this component reach one instance.
     */
    private final Provider<ComicReadingHistoryManager> chapterPresenterProvider;

    private final Provider<ComicDetailPagePresenter> comicDetailPagePresenterProvider;

    private ComicAlbumComponentImpl(ComicAlbumModule module) {
      this.contextProvider = DoubleCheck.provider(ComicAlbumContextFactory.create(module));
      this.refreshDataProvider = DoubleCheck.provider(ComicAlbumRefreshDataFactory.create(module));
      this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(new NetworkModule()));
      // Results go to a main scheduler taken from the module instead of UiSchedulerFactory, unlike
      // the other pages in this file.
      this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(module));
      // Memoized so the album fetcher and every catalog tab share one chapter list repository.
      this.chapterListRepositoryProvider = DoubleCheck.provider(ComicChapterRepositoryFactory.newFactory(ComicChapterApiFactory.getInstance()));
      // One ChapterApi instance serves both the chapter loader and the refresher.
      Provider<ChapterApi> chapterApiProvider = InstanceFactory.create(new ChapterApi());
      this.chapterPresenterProvider = DoubleCheck.provider(ComicChapterPresenterFactory2.create(
          DoubleCheck.provider(ChapterLoaderProvider.create(module, chapterApiProvider, ioSchedulerProvider, mainSchedulerProvider)),
          DoubleCheck.provider(ChapterRefresherProvider.create(module, chapterApiProvider, ioSchedulerProvider, mainSchedulerProvider))));
      // The two favorite use cases are built now, so both schedulers are resolved while the
      // component is constructed. The other inputs stay lazy.
      this.comicDetailPagePresenterProvider = DoubleCheck.provider(ComicDetailPagePresenterFactory.create(contextProvider, refreshDataProvider, chapterPresenterProvider,
          DoubleCheck.provider(AlbumFetcherProvider.create(module, chapterListRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider)),
          InstanceFactory.create(new AddFavoriteUseCase(ioSchedulerProvider.get(), mainSchedulerProvider.get())),
          InstanceFactory.create(new RemoveFavoriteUseCase(ioSchedulerProvider.get(), mainSchedulerProvider.get()))));
    }

    @Override
    public void inject(ComicAlbumDetailActivity activity) {
      ComicAlbumDetailInjector.injectPresenter(activity, comicDetailPagePresenterProvider.get());
    }

    @Override
    public ChapterActionListener chapterActionListener(AlbumHolder albumHolder) {
      // Each call builds a new comment component with its own presenter, adapter and list view.
      // Only the outer component's providers, such as chapterPresenterProvider, are shared.
      return new ComicCommentComponentImpl(albumHolder);
    }

    @Override
    public AlbumActionListener albumActionListener(AlbumHolder albumHolder) {
      // As with the comment tab, each call gives the catalog tab a fresh presenter, adapter and
      // list view.
      return new ComicCatalogComponentImpl(albumHolder);
    }

    /**
     * The comment tab of the album in the holder.
     */
    private final class ComicCommentComponentImpl implements ChapterActionListener {
      private final Provider<ComicCommentPresenter> commentPresenterProvider;

      private final Provider<ComicCommentAdapter> commentAdapterProvider;

      private final Provider<ComicCommentRefreshListView> commentListViewProvider;

      private ComicCommentComponentImpl(AlbumHolder albumHolder) {
        // One comment data source per tab, over a new CommentRepository. It is shared by the three
        // refresh steps and the comment loader.
        Provider<CommentListDataSource> dataSourceProvider = DoubleCheck.provider(CommentListDataSourceFactory.newFactory(InstanceFactory.create(new CommentRepository())));
        // chapterPresenterProvider belongs to the outer component, which is why this class is an
        // inner class and not a static one.
        this.commentPresenterProvider = DoubleCheck.provider(ComicCommentPresenterFactory.create(
            DoubleCheck.provider(ComicCommentRefreshPresenterFactory.create(
                CommentPageLoadPresenterFactory.newFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider),
                CommentListPresenterFactory.newFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider),
                CommentPagePresenterFactory.newFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider))),
            DoubleCheck.provider(AlbumFactory.create(albumHolder)),
            CommentLoaderFactory.create(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider),
            chapterPresenterProvider));
        this.commentAdapterProvider = DoubleCheck.provider(ComicCommentAdapterFactory.create(contextProvider, commentPresenterProvider));
        // The list view gets the divider and the adapter; the adapter in turn holds the memoized
        // comment presenter.
        this.commentListViewProvider = DoubleCheck.provider(ComicCommentListViewFactory.create(contextProvider, DividerDrawableFactory.create(new DividerDrawableProvider()), commentAdapterProvider));
      }

      @Override
      public void onChapterEvent(ComicCommentFragment fragment) {
        ComicCommentFragmentInjector.injectCommentPresenter(fragment, commentPresenterProvider.get());
        ComicCommentFragmentInjector.injectCommentListView(fragment, commentListViewProvider.get());
        ComicCommentFragmentInjector.injectCommentAdapter(fragment, commentAdapterProvider.get());
      }
    }

    /**
     * The chapter catalog tab of the album in the holder.
     */
    private final class ComicCatalogComponentImpl implements AlbumActionListener {
      private final Provider<ComicCatalogPresenter> catalogPresenterProvider;

      private final Provider<ChapterAdapter> catalogAdapterProvider;

      private final Provider<ComicCatalogRefreshListView> catalogListViewProvider;

      private ComicCatalogComponentImpl(AlbumHolder albumHolder) {
        // One album instance from the holder, shared by the catalog presenter and the chapter
        // handler.
        Provider<ComicAlbum> albumProvider = DoubleCheck.provider(AlbumFactory.create(albumHolder));
        this.catalogPresenterProvider = DoubleCheck.provider(ComicCatalogPresenterFactory.create(
            DoubleCheck.provider(ComicCatalogRefreshPresenterFactory.create(
                ComicChapterPagedPresenterFactory.newFactory(chapterListRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider),
                ComicChapterLoadPresenterFactory.newFactory(chapterListRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider),
                ComicChapterPresenterFactory.newFactory(chapterListRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider))),
            albumProvider, refreshDataProvider, chapterPresenterProvider));
        // The adapter also gets chapterPresenterProvider, so the chapter rows work against the
        // same chapter presenter as the page and the comment tab.
        this.catalogAdapterProvider = DoubleCheck.provider(ChapterAdapterFactory.create(contextProvider, ComicCatalogChapterHandlerFactory.create(contextProvider, albumProvider), chapterPresenterProvider));
        this.catalogListViewProvider = DoubleCheck.provider(ComicCatalogListViewFactory.create(contextProvider, catalogAdapterProvider));
      }

      @Override
      public void onAlbumEvent(ComicCatalogFragment fragment) {
        ComicCatalogFragmentInjector.injectCatalogPresenter(fragment, catalogPresenterProvider.get());
        ComicCatalogFragmentInjector.injectCatalogListView(fragment, catalogListViewProvider.get());
        ComicCatalogFragmentInjector.injectCatalogAdapter(fragment, catalogAdapterProvider.get());
      }
    }
  }

  /**
   * The comic favorites page, in the activity the request carries.
   */
  private final class ComicFavoriteComponentImpl implements ComicFavoriteComponent {
    private final Provider<Context> contextProvider;

    private final Provider<ComicFavoritePresenter> comicFavoritePresenterProvider;

    private final Provider<ComicFavoriteAdapter> comicFavoriteAdapterProvider;

    private final Provider<ComicFavoriteRefreshListView> comicFavoriteListViewProvider;

    private ComicFavoriteComponentImpl(FollowRequest request) {
      NetworkModule networkModule = new NetworkModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      // The activity from the request serves as the context; InstanceFactory returns that exact
      // object on every get.
      this.contextProvider = InstanceFactory.<Context>create(request.activity);
      // One FavoriteDataSource backs the refresh request, the mapper, the refresh presenter and
      // the page presenter, so all of them work on the same data.
      FavoriteDataSource dataSource = new FavoriteDataSource();
      Provider<FavoriteDataSource> dataSourceProvider = InstanceFactory.create(dataSource);
      // RefreshRequest and RefreshMapper are built at once, which resolves both schedulers during
      // construction.
      this.comicFavoritePresenterProvider = DoubleCheck.provider(ComicFavoritePresenterFactory.create(
          DoubleCheck.provider(ComicFavoriteRefreshPresenterFactory.create(
              InstanceFactory.create(new RefreshRequest(dataSource, ioSchedulerProvider.get(), uiSchedulerProvider.get())),
              InstanceFactory.create(new RefreshMapper(dataSource, ioSchedulerProvider.get(), uiSchedulerProvider.get())),
              dataSourceProvider)),
          InstanceFactory.create(new FavoriteInteractor()), dataSourceProvider, InstanceFactory.create(new FavoriteRouter())));
      // An anonymous provider memoized by DoubleCheck, so the list view and the fragment get one
      // adapter. The presenter is put into the adapter on the first get.
      this.comicFavoriteAdapterProvider = DoubleCheck.provider(new Provider<ComicFavoriteAdapter>() {
        @Override
        public ComicFavoriteAdapter get() {
          ComicFavoriteAdapter adapter = new ComicFavoriteAdapter();
          ComicFavoriteAdapterInjector.injectPresenter(adapter, comicFavoritePresenterProvider.get());
          return adapter;
        }
      });
      this.comicFavoriteListViewProvider = DoubleCheck.provider(ComicFavoriteListViewFactory.create(contextProvider, comicFavoriteAdapterProvider));
    }

    @Override
    public void inject(ComicFavoriteFragment fragment) {
      // The presenter is injected first. The list view's get then builds the adapter, which
      // reaches the same memoized presenter.
      ComicFavoriteFragmentInjector.injectPresenter(fragment, comicFavoritePresenterProvider.get());
      ComicFavoriteFragmentInjector.injectListView(fragment, comicFavoriteListViewProvider.get());
      ComicFavoriteFragmentInjector.injectAdapter(fragment, comicFavoriteAdapterProvider.get());
    }
  }

  /**
   * The profile entries of the navigation bar. Of the three, only the profile header has a field
   * to fill: the presenter of its follow buttons, which reports as the navigation profile page.
   */
  private static final class NaviProfileComponentImpl implements NaviProfileComponent {
    /**
     * The page id the navigation profile page reports under (see NaviProfileReporter).
     */
    private static final int NAVI_PROFILE_PAGE_ID = 202;

    @Override
    public void inject(NaviProfileFragment fragment) {
    }

    @Override
    public void inject(ProfileFeedActivityV2 activity) {
    }

    @Override
    public void inject(NaviProfileHeaderViewHolder headerViewHolder) {
      // A new ProfilePagePresenter on each inject; nothing here keeps or shares it between header
      // holders.
      PresenterInjector.injectPresenter(headerViewHolder, new ProfilePagePresenter(NAVI_PROFILE_PAGE_ID));
    }
  }

  /**
   * A profile feed page. The article feeds show their rows one under another through the feed
   * adapter; the video feed shows the videos three to a row through the video adapter, which then
   * is the page's adapter, beside the feed adapter the list view refreshes.
   */
  private final class ProfileFeedComponentImpl implements ProfileFeedFragmentComponent, ProfileVideoFeedComponent {
    /**
     * False for the article feeds and true for the video feed; only inject reads it.
     */
    private final boolean videoFeed;

    private final ViewModule viewModule;

    private final Provider<Context> contextProvider;

    private final Provider<RefreshData> refreshDataProvider;

    /**
     * Kept as the factory itself, not as a Provider, so inject calls createPresenter each time.
     */
    private final CProfileFeedPresenterFactory presenterFactory;

    private ProfileFeedComponentImpl(ProfileModule2 module, boolean videoFeed) {
      this.videoFeed = videoFeed;
      this.viewModule = new ViewModule();
      NetworkModule networkModule = new NetworkModule();
      RefreshPresenterModule presenterModule = new RefreshPresenterModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(module));
      Provider<ProfileFeedParams> profileProvider = DoubleCheck.provider(ProfileFactory.create(module));
      // Refresh data is built from the module and the same memoized profile params that the
      // presenter factory receives.
      this.refreshDataProvider = DoubleCheck.provider(RefreshDataFactory.create(module, profileProvider));
      // The load and the refresh presenter read the same profile data.
      Provider<?> profileDataProvider = DoubleCheck.provider(DataSourceFactory.create(presenterModule, profileProvider));
      // The refresh presenter is memoized. The follow, comment and read managers take the view
      // module and both schedulers, and their factories are passed unwrapped.
      this.presenterFactory = CProfileFeedPresenterFactory.create(
          DoubleCheck.provider(RefreshPresenterFactory.create(presenterModule,
              InteractorFactory.create(presenterModule, (Provider) profileDataProvider, ioSchedulerProvider, uiSchedulerProvider),
              RefreshPresenterSourceFactory.create(presenterModule, (Provider) profileDataProvider, ioSchedulerProvider, uiSchedulerProvider))),
          profileProvider, TabNameFactory.create(module),
          FollowPairUseCaseFactory.create(viewModule, ioSchedulerProvider, uiSchedulerProvider),
          CommentManagerFactory.create(viewModule, ioSchedulerProvider, uiSchedulerProvider),
          ReadManagerFactory.create(viewModule, ioSchedulerProvider, uiSchedulerProvider));
    }

    @Override
    public void inject(ProfileFeedFragment2 fragment) {
      // Has to come first, because the video branch below reads fragment.presenter to build its
      // adapter.
      ProfileFeedFragmentInjector.injectPresenter(fragment, presenterFactory.createPresenter());
      // Built on each inject, so each fragment gets its own ad card presenter and feed adapter.
      Provider<AdCardPresenter> adCardPresenterProvider = DoubleCheck.provider(AdCardPresenterProvider.create(refreshDataProvider, contextProvider, AdActionHandler2Factory.create(viewModule, contextProvider)));
      Provider<ProfileFeedAdapter> feedAdapterProvider = DoubleCheck.provider(ProfileFeedAdapterFactory.create(contextProvider, adCardPresenterProvider));
      Provider<? extends AdapterInterface> adapterProvider;
      Provider<RecyclerView.LayoutManager> layoutManagerProvider;
      Provider<RecyclerView.ItemDecoration> itemDecorationProvider;
      if (videoFeed) {
        ViewModule.GridLayoutProvider layoutModule = new ViewModule.GridLayoutProvider();
        // The video adapter reports to the presenter the page has just been given.
        adapterProvider = DoubleCheck.provider(ProfileVideoAdapterFactory.create(contextProvider, adCardPresenterProvider, (Provider) InstanceFactory.create(fragment.presenter)));
        // The grid branch takes its layout manager and decoration from the grid module; the linear
        // branch uses a nullable decoration instead.
        layoutManagerProvider = GridLayoutManagerFactory.create(layoutModule, contextProvider);
        itemDecorationProvider = ItemDecorationFactory.create(layoutModule);
      } else {
        ViewModule.LinearLayoutProvider layoutModule = new ViewModule.LinearLayoutProvider();
        // In the article case one memoized adapter plays both roles, so the list view receives the
        // same object twice.
        adapterProvider = feedAdapterProvider;
        layoutManagerProvider = LinearLayoutManagerFactory.create(layoutModule, contextProvider);
        itemDecorationProvider = NullableItemDecorationFactory.create(layoutModule);
      }
      // The feed adapter is always the list view's first adapter, even in the video case, where
      // the video adapter is passed as well.
      ProfileFeedFragmentInjector.injectListView(fragment, ProfileFeedRefreshListViewFactory.createView(contextProvider, feedAdapterProvider, (Provider) adapterProvider, layoutManagerProvider, itemDecorationProvider));
      // adapterProvider is memoized in both branches, so this is the adapter the list view already
      // holds.
      ProfileFeedFragmentInjector.injectAdapter(fragment, adapterProvider.get());
    }
  }

  /**
   * The related list under an article (NewsContentFragment): the presenter loads the hot subject
   * cards of the module's document.
   */
  private final class NewsRelatedComponentImpl implements NewsRelatedComponent {
    private final Provider<NewsRelatedContract.Presenter> presenterProvider;

    private NewsRelatedComponentImpl(NewsRelatedModule module) {
      NetworkModule networkModule = new NetworkModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      // One card source, shared by the three loaders and by the reset and drain use cases.
      Provider<HotSubjectCardSource> cardSourceProvider = DoubleCheck.provider(HotSubjectCardSourceFactory.create(CardFinderProvider.getInstance()));
      this.presenterProvider = DoubleCheck.provider(NewsRelatedPresenterFactory.create(module,
          RelatedInitialLoaderFactory.create(module, cardSourceProvider, ioSchedulerProvider, uiSchedulerProvider),
          RelatedPagingLoaderFactory.create(module, cardSourceProvider, ioSchedulerProvider, uiSchedulerProvider),
          RelatedCacheLoaderFactory.create(module, cardSourceProvider, ioSchedulerProvider, uiSchedulerProvider),
          StoreResetUseCaseFactory.create((Provider) cardSourceProvider, uiSchedulerProvider, ioSchedulerProvider),
          StoreDrainUseCaseFactory.create((Provider) cardSourceProvider, uiSchedulerProvider, ioSchedulerProvider)));
    }

    @Override
    public void inject(NewsContentFragment fragment) {
      // Assigned straight to the field. The memoized provider gives the same presenter if inject
      // runs again on this component.
      fragment.presenter = presenterProvider.get();
    }
  }

  /**
   * The full program list of a Migu TV channel.
   */
  private final class MiguFullProgramComponentImpl implements MiguFragmentInjector {
    private final Provider<MiguFullProgramPresenter> presenterProvider;

    private final CardListParts listParts;

    private MiguFullProgramComponentImpl(FragmentModule module) {
      NetworkModule networkModule = new NetworkModule();
      TransformerSetModule transformerModule = new TransformerSetModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      // This page uses its own ChannelNewsListRepository2, not the factory-wide channel cache.
      Provider<ChannelNewsListRepository2> repositoryProvider = DoubleCheck.provider(ChannelNewsListRepositoryFactory.create(ChannelNewsListApiFactory.getInstance(), CardFinderProvider.getInstance()));
      this.presenterProvider = DoubleCheck.provider(MiguFullProgramPresenterProvider.create(
          DoubleCheck.provider(MiguFullProgramRefreshPresenterProvider.create(
              MiguProgramLoadPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, EmptyTransformerSetProvider.create(transformerModule)),
              RefreshTransformPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, CardTransformerSetProvider.create(transformerModule)),
              MiguProgramPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, PresenterTransformerSetProvider.create(transformerModule)))),
          DoubleCheck.provider(ChannelDataProvider.create(module)),
          DoubleCheck.provider(FullProgramDataProvider.create(module))));
      // The list parts are built in the constructor, over the memoized presenter, with context and
      // refresh data taken from the module.
      this.listParts = new CardListParts(DoubleCheck.provider(ContextProvider.create(module)), DoubleCheck.provider(RefreshDataProvider.create(module)), presenterProvider);
    }

    @Override
    public void inject(MiguFullProgramFragment target) {
      MiguFragmentMembersInjector.injectPresenter(target, presenterProvider.get());
      // The adapter goes in through injectListPresenter and the list view through
      // injectEmptyPresenter; both are the instances the list parts memoized.
      MiguFragmentMembersInjector.injectListPresenter(target, listParts.adapterProvider.get());
      MiguFragmentMembersInjector.injectEmptyPresenter(target, listParts.recyclerViewProvider.get());
    }
  }

  /**
   * The reading history page: the paged history cards, their adapter and the list view
   * (EmptyViewPresenter) showing them.
   */
  private final class ReadingHistoryComponentImpl implements ReadingHistoryFragmentInjector {
    /**
     * A factory, not a memoized provider, so each get in inject asks it again.
     */
    private final ReadingHistoryPresenterFactory presenterProvider;

    private final Provider<ReadingHistoryAdapter> adapterProvider;

    private final Provider<Context> contextProvider;

    private ReadingHistoryComponentImpl(ContextModule module) {
      NetworkModule networkModule = new NetworkModule();
      TransformerModule transformerModule = new TransformerModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      Provider<PushNewsPagingLoader> loaderProvider = DoubleCheck.provider(PushNewsPagingLoaderFactory.create(CardDataSourceFactory.getInstance()));
      this.presenterProvider = ReadingHistoryPresenterFactory.create(
          DoubleCheck.provider(ReadingHistoryRefreshPresenterFactory.create(
              ReadingHistoryDataPresenterFactory.create(loaderProvider, ioSchedulerProvider, uiSchedulerProvider, TransformerSetFactory.create(transformerModule)),
              PushNewsPagingPresenterFactory.create(loaderProvider, ioSchedulerProvider, uiSchedulerProvider, EmptyTransformerSetFactory.create(transformerModule)))));
      // Not memoized, so the card action factory and inject each ask the module for the context.
      this.contextProvider = ContextModuleProvideContextFactory.create(module);
      this.adapterProvider = DoubleCheck.provider(ReadingHistoryAdapterFactory.create(ReadingHistoryCardActionFactory.create(contextProvider)));
    }

    @Override
    public void inject(ReadingHistoryFragment fragment) {
      ReadingHistoryFragmentMemberInjector.injectPresenter(fragment, presenterProvider.get());
      ReadingHistoryFragmentMemberInjector.injectAdapter(fragment, adapterProvider.get());
      // A new list view on each inject, given the memoized adapter, which is the same object
      // injected just before.
      EmptyViewPresenter listView = new EmptyViewPresenter(contextProvider.get());
      listView.setAdapter(adapterProvider.get());
      ReadingHistoryFragmentMemberInjector.injectEmptyController(fragment, listView);
    }
  }

  /**
   * The post list of one talk. The talk's feed repository keeps no count of pending refreshes,
   * so the page's reset and drain use cases work on a counter of their own.
   */
  private final class TalkFeedComponentImpl implements TalkFeedComponent {
    private final Provider<TalkFeedPresenter> presenterProvider;

    private final CardListParts listParts;

    private TalkFeedComponentImpl(ReadingHistoryModule module) {
      NetworkModule networkModule = new NetworkModule();
      TalkFeedTransformerSetModule transformerModule = new TalkFeedTransformerSetModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      // The repository is built from the api and the talk the module provides.
      Provider<TalkFeedRepository> repositoryProvider = DoubleCheck.provider(TalkFeedPresenterFactory.create(ReadingHistoryApiFactory.getInstance(), ReadingHistoryModuleProvideTalkFactory.create(module)));
      // One counter instance, so reset and drain act on the same count.
      Provider<PendingCounter> pendingCounterProvider = InstanceFactory.<PendingCounter>create(new PendingCounterImpl());
      this.presenterProvider = DoubleCheck.provider(TalkFeedPresenterFactory2.create(
          DoubleCheck.provider(TalkFeedRefreshPresenterFactory.create(
              FeedRefreshPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, TalkFeedDefaultTransformersFactory.create(transformerModule)),
              FeedPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, TalkFeedTransformersFactory.create(transformerModule)),
              CardFeedPresenterWithTransformersFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, TalkFeedCardTransformersFactory.create(transformerModule)))),
          ReadingHistoryModuleProvideCountFactory.create(module),
          StoreResetUseCaseFactory.create(pendingCounterProvider, uiSchedulerProvider, ioSchedulerProvider),
          StoreDrainUseCaseFactory.create(pendingCounterProvider, uiSchedulerProvider, ioSchedulerProvider)));
      this.listParts = new CardListParts(DoubleCheck.provider(ReadingHistoryModuleProvideContextFactory.create(module)), DoubleCheck.provider(ReadingHistoryModuleProvideRefreshDataFactory.create(module)), presenterProvider);
    }

    @Override
    public void inject(TalkFeedFragment fragment) {
      // Fields are assigned directly. The list view comes before the adapter, so the adapter is
      // first built inside the list view's chain and then reused.
      fragment.presenter = presenterProvider.get();
      fragment.listView = listParts.recyclerViewProvider.get();
      fragment.adapter = listParts.adapterProvider.get();
    }
  }

  /**
   * The push history page: the pushes the server sent (PushHistoryDataSource), the use cases over
   * them, and the card adapter and list view reporting to the page's
   * presenter.
   */
  private static final class PushHistoryComponentImpl implements PushHistoryComponent {
    private final Provider<PushHistoryPresenter> presenterProvider;

    private final CardListParts listParts;

    private PushHistoryComponentImpl(PushHistoryModule module) {
      NetworkModule networkModule = new NetworkModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      // A memoized lambda: one PushHistoryDataSource, made on the first get, shared by both use
      // cases and every refresh step.
      Provider<PushHistoryDataSource> repositoryProvider = DoubleCheck.provider(
          () -> new PushHistoryDataSource(PushHistoryTaskLoaderFactory.provideLoader(), CardFinderProvider.createFinder()));
      this.presenterProvider = DoubleCheck.provider(PushHistoryPresenterFactory.create(
          StoreResetUseCaseFactory.create((Provider) repositoryProvider, uiSchedulerProvider, ioSchedulerProvider),
          StoreDrainUseCaseFactory.create((Provider) repositoryProvider, uiSchedulerProvider, ioSchedulerProvider),
          PushHistoryRefreshPresenterFactory.create(
              () -> new PushHistoryCache(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get()),
              () -> new BaseRefreshPresenter2(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get()),
              RefreshConfig::new,
              () -> new ConfiguredRefreshPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get()))));
      // module::getRefreshData is not memoized, so the ad card presenter asks the module when it
      // is built.
      this.listParts = new CardListParts(DoubleCheck.provider(ProvideContextFactory.create(module)), module::getRefreshData, presenterProvider);
    }

    @Override
    public void inject(PushHistoryFragment fragment) {
      PushHistoryFragmentInjector.injectPresenter(fragment, presenterProvider.get());
      // The list view goes in through injectEmptyPresenter and the adapter through
      // injectFooterPresenter.
      PushHistoryFragmentInjector.injectEmptyPresenter(fragment, listParts.recyclerViewProvider.get());
      PushHistoryFragmentInjector.injectFooterPresenter(fragment, listParts.adapterProvider.get());
    }
  }

  /**
   * The ad list test page. No factory builds the RefreshPresenter its TestAdListPresenter wraps,
   * and the list parts report to that presenter, so the page gets nothing to fill yet.
   */
  /**
   * The ad list test page: the ads the app keeps (AdCardCache), as the feed shows them.
   */
  private static final class AdListComponentImpl implements AdListComponent {
    private final LocalCacheRequest request;

    private AdListComponentImpl(LocalCacheRequest request) {
      this.request = request;
    }

    @Override
    public void inject(AdListFragment fragment) {
      // The presenter's first load shows the list's initial page: the kept ads.
      CardLoader<Card> loader = request -> io.reactivex.Observable.just(new CardBatch<Card>(new java.util.ArrayList<Card>(AdCardCache.getInstance().getCandidateCards()), false));
      // The presenter wraps a RefreshPresenter whose first-load step is a PagedLoadPresenter over
      // that loader. It loads on RxJava's io scheduler and delivers on the Android main thread.
      // The loader ignores its request and copies the cached candidate cards into a new list on
      // every load.
      com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter presenter = new com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter(
          new RefreshPresenter<>(new PagedLoadPresenter<>(loader, Schedulers.io(), AndroidSchedulers.mainThread()), null, null, null, null));
      // The list parts below receive this same presenter through InstanceFactory.
      AdListFragmentInjector.setPresenter(fragment, presenter);
      // The card list uses the request's context and RefreshData.emptyData with the key ad_list.
      CardListParts listParts = new CardListParts(InstanceFactory.create(request.provideContext()), InstanceFactory.create(RefreshData.emptyData("ad_list")), InstanceFactory.create(presenter));
      AdListFragmentInjector.setListView(fragment, listParts.recyclerViewProvider.get());
      AdListFragmentInjector.setAdapter(fragment, listParts.adapterProvider.get());
    }
  }

  /**
   * The internal test channel page's lists: each shows its served test channel's first page as the
   * page the list holds, through the feeds' card adapter and list view.
   */
  private static final class TestListComponentImpl implements TestListComponent {
    private final Provider<Context> contextProvider;

    private TestListComponentImpl(LocalCacheRequest request) {
      // The context is kept at construction; refresh data is built on each inject.
      this.contextProvider = InstanceFactory.create(request.provideContext());
    }

    @Override
    public void inject(NewsListFragment fragment) {
      // Each fragment type gets its own fixed test channel id and display name.
      RefreshData refreshData = testChannel("ctest_news", "信息流卡片合集");
      // Assigned before the list parts are built, because they capture fragment.presenter by value
      // through InstanceFactory.
      fragment.presenter = new TestNewsListPresenter(testListPresenter(refreshData), refreshData);
      CardListParts listParts = new CardListParts(contextProvider, InstanceFactory.create(refreshData), InstanceFactory.create(fragment.presenter));
      fragment.listView = listParts.recyclerViewProvider.get();
      fragment.adapter = listParts.adapterProvider.get();
    }

    @Override
    public void inject(OppoListFragment fragment) {
      RefreshData refreshData = testChannel("ctest_oppo", "OPPO Amazing Card");
      // Same order as above: presenter first, then list parts over that presenter.
      fragment.presenter = new TestOppoListPresenter(testListPresenter(refreshData));
      CardListParts listParts = new CardListParts(contextProvider, InstanceFactory.create(refreshData), InstanceFactory.create(fragment.presenter));
      fragment.listView = listParts.recyclerViewProvider.get();
      fragment.adapter = listParts.adapterProvider.get();
    }

    private static RefreshData testChannel(String id, String name) {
      // RefreshData is derived from ChannelData, which is built around a new Channel with the
      // given id and name.
      return RefreshData.fromChannelData(ChannelData.newBuilder().setChannel(new Channel(id, name, "category", null)).build());
    }

    /** Its one step loads the channel's first page (channel/news-list-for-channel). */
    static RefreshPresenter<Card, CardRequest2, CardListResult2<Card>> testListPresenter(RefreshData refreshData) {
      // Built once per presenter from ChannelData rebuilt out of the refresh data. No filter
      // keyword or classify is set, so SearchListData falls back to a new default classify object.
      SearchListData query = SearchListData.newBuilder(ChannelData.newBuilder(refreshData).build()).build();
      // The loader ignores its request: every load repeats the same fetch with the same query and
      // arguments and wraps the result's cards in a CardBatch.
      CardLoader<Card> loader = request -> new ChannelNewsListFetcher2().fetchNewsListOptionalCategory(query, 0, 30)
          .map(list -> new CardBatch<Card>(list.cards, false));
      // The loader runs inside a PagedLoadPresenter on the io scheduler, with results on the main
      // thread.
      return new RefreshPresenter<>(new PagedLoadPresenter<>(loader, Schedulers.io(), AndroidSchedulers.mainThread()), null, null, null, null);
    }
  }

  /**
   * The vertical feed of a profile. Its refresh presenter's factory still takes unresolved types
   * (RefreshDataSource, RefreshConfig), so the page gets nothing to fill yet.
   */
  private static final class VerticalProfileFeedComponentImpl implements VerticalProfileFeedComponent {
    private VerticalProfileFeedComponentImpl(VerticalChannelPresenter presenter) {
    }

    @Override
    public void inject(VerticalProfileFeedFragment fragment) {
    }
  }

  /**
   * The theme discovery list. Its presenters take ThemeListConfig and ThemeDiscoverRepository,
   * which are not written yet, so the page gets nothing to fill yet.
   */
  private static final class ThemeDiscoverComponentImpl implements ThemeFragmentInjector {
    private ThemeDiscoverComponentImpl(ThemeDiscoverModule module) {
    }

    @Override
    public void inject(ThemeDiscoverFragment fragment) {
    }
  }

  /**
   * The parts the FM list pages share: the FM content store, its three load steps (first page,
   * next page, card updates), the store's reset and drain, and a card list over them.
   */
  private static final class FmListParts {
    /**
     * Field initializers run in declaration order, so the schedulers and the repository exist
     * before the step presenters and use cases that take them.
     */
    final Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
    final Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    /**
     * One store per FmListParts. Every FM component makes a new FmListParts on each inject, so FM
     * pages never share content.
     */
    final FMContentUseCase repository = new FMContentUseCase(new FMContentRemoteSource(), new CardFinder());
    final FMContentRefreshPresenter refreshStep = new FMContentRefreshPresenter(repository, ioScheduler, mainScheduler);
    final FMContentPresenter loadMoreStep = new FMContentPresenter(repository, ioScheduler, mainScheduler);
    final FMContentLoadPresenter updateStep = new FMContentLoadPresenter(repository, ioScheduler, mainScheduler);
    /**
     * Reset and drain take the main scheduler before the io scheduler, matching the factory calls
     * elsewhere in this file.
     */
    final StoreResetUseCase resetUseCase = new StoreResetUseCase(repository, mainScheduler, ioScheduler);
    final StoreDrainUseCase drainUseCase = new StoreDrainUseCase(repository, mainScheduler, ioScheduler);
    /**
     * Null until buildList runs; the components read adapter and listView only after calling it.
     */
    CardListAdapter2 adapter;
    NewsRecyclerViewV2 listView;

    /** Builds the card list over the page's presenter. */
    void buildList(Context context, RefreshData refreshData, com.wellatro.thor.presentation.IRefreshPagePresenter<com.wellatro.news.data.card.Card> presenter) {
      adapter = new CardListAdapter2(new AdCardPresenter(refreshData, context), new CardExposureListener());
      // The adapter is tied to the page presenter through the binder, not through a constructor
      // argument as in CardListParts.
      CardListPresenterBinder.bindPresenter(adapter, presenter);
      listView = new NewsRecyclerViewV2(context);
      listView.setNewsLayoutManager(new com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager(context));
      listView.setNewsAdapter(adapter);
    }
  }

  /**
   * The FM category page: one load of the FM content list gives the categories.
   */
  private static final class FMCategoryComponentImpl implements FMCategoryFragmentComponent {
    private final EmptyRefreshModule module;

    private FMCategoryComponentImpl(EmptyRefreshModule module) {
      this.module = module;
    }

    @Override
    public void inject(FMCategoryFragment fragment) {
      FmListParts parts = new FmListParts();
      // The category presenter is given only the refresh step.
      com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter presenter =
          new com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter(
              new com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryRefreshPresenter(parts.refreshStep));
      // Must run before the adapter and list view are read below.
      parts.buildList(module.getContext(), module.getEmptyData(), presenter);
      FMCategoryFragmentMembersInjector.injectPresenter(fragment, presenter);
      // The adapter goes in through injectDataSource and the list view through injectPageConfig.
      FMCategoryFragmentMembersInjector.injectDataSource(fragment, parts.adapter);
      FMCategoryFragmentMembersInjector.injectPageConfig(fragment, parts.listView);
    }
  }

  /**
   * The FM station page: the stations of its classification; "my stations" keep only the
   * subscribed ones.
   */
  private static final class FMStationComponentImpl implements ListPresenterInjector {
    private final StationsRefreshModule module;

    private FMStationComponentImpl(StationsRefreshModule module) {
      this.module = module;
    }

    @Override
    public void inject(FMStationFragment fragment) {
      FmListParts parts = new FmListParts();
      // pageSource is an int compared with the ordinal of MY_STATIONS. Only for that value is the
      // filter interceptor added, to this page's own refresh step. Because the parts are new on
      // each inject, it is never added twice.
      if (module.getStations().pageSource
          == com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity.ItemType.MY_STATIONS.ordinal()) {
        parts.refreshStep.addInterceptor(new FmStationFilterTransformer<FMContentPageResult>());
      }
      // The three steps go in as refresh, load-more and update, and the reset and drain use cases
      // work on the same store.
      com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter presenter =
          new com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter(module.getStations(),
              new com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter(
                  parts.refreshStep, parts.loadMoreStep, parts.updateStep),
              parts.resetUseCase, parts.drainUseCase);
      parts.buildList(module.getContext(), module.getEmptyData(), presenter);
      FMStationFragment_MembersInjector.setPresenter(fragment, presenter);
      // setAdapter takes the adapter and setDataHelper the list view.
      FMStationFragment_MembersInjector.setAdapter(fragment, parts.adapter);
      FMStationFragment_MembersInjector.setDataHelper(fragment, parts.listView);
    }
  }

  /**
   * The FM content list page: the audios of its channel (the module's title is the channel id).
   */
  private static final class FMContentListComponentImpl implements ListFragmentInjector {
    private final RefreshModule module;

    private FMContentListComponentImpl(RefreshModule module) {
      this.module = module;
    }

    @Override
    public void inject(FMContentListFragment fragment) {
      FmListParts parts = new FmListParts();
      // The module's title is the presenter's first argument; the rest is wired as on the station
      // page.
      com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter presenter =
          new com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter(module.getTitle(),
              new com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter(
                  parts.refreshStep, parts.loadMoreStep, parts.updateStep),
              parts.resetUseCase, parts.drainUseCase);
      parts.buildList(module.getContext(), module.getEmptyData(), presenter);
      FMContentListFragment_MembersInjector.setPresenter(fragment, presenter);
      FMContentListFragment_MembersInjector.setAdapter(fragment, parts.adapter);
      FMContentListFragment_MembersInjector.setDataHelper(fragment, parts.listView);
    }
  }

  /**
   * The UGC list page: its presenters (first page, next page, in-place updates) read the user's
   * list (UgcListDataSource), and the adapter reports to the page's presenter.
   */
  private static final class UgcComponentImpl implements UgcActivityComponent {
    private final UgcModule module;

    private UgcComponentImpl(UgcModule module) {
      this.module = module;
    }

    @Override
    public void inject(UGCActivity activity) {
      // Everything is built inside inject, so each inject makes a new data source, presenter and
      // adapter. DoubleCheck shares them only within one call.
      NetworkModule networkModule = new NetworkModule();
      UgcTransformerModule transformerModule = new UgcTransformerModule();
      Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(networkModule));
      Provider<Scheduler> uiSchedulerProvider = DoubleCheck.provider(UiSchedulerFactory.create(networkModule));
      Provider<UgcListDataSource> repositoryProvider = DoubleCheck.provider(UgcListDataSourceFactory.create(UgcListObservableFactory.getInstance(), CardFinderProvider.getInstance()));
      // The detail and list presenters take the card-list transformers and the card presenter the
      // card transformers, passed as method references used as providers. The module also supplies
      // the lifecycle owner.
      Provider<UGCPresenter> presenterProvider = DoubleCheck.provider(UgcPresenterFactory.create(
          StoreResetUseCaseFactory.create((Provider) repositoryProvider, uiSchedulerProvider, ioSchedulerProvider),
          StoreDrainUseCaseFactory.create((Provider) repositoryProvider, uiSchedulerProvider, ioSchedulerProvider),
          (Provider) CardDetailPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformerModule::provideCardListTransformers),
          (Provider) CardListPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformerModule::provideCardListTransformers),
          (Provider) CardPresenterFactory.create(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformerModule::provideCardTransformers),
          UgcModuleProvideLifecycleOwnerFactory.create(module)));
      UgcActivityMembersInjector.injectPresenter(activity, presenterProvider.get());
      // UgcAdapterFactory's provider is used once here, and it receives the same memoized
      // presenter injected just before.
      UgcActivityMembersInjector.injectAdapter(activity, UgcAdapterFactory.create(UgcModuleProvideContextFactory.create(module),
          UgcModuleProvideRefreshDataFactory.create(module), presenterProvider).get());
    }
  }
}
