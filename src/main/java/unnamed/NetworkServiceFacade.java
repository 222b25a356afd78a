/*
 * Process-wide entry point that lazily builds an ApiService via ServiceFactory.create and forwards
 * nearly every call to it. getInstance creates the single facade with double-checked locking. Each
 * forwarding method first calls ensureDelegate, so the first call of any of them pays for creating
 * the delegate. reset drops the delegate and the next forwarding call builds a new one, so
 * components fetched earlier came from the old delegate. createCityComponent is the only method
 * that bypasses the delegate.
 */
package unnamed;

public class NetworkServiceFacade {

    /**
     * volatile lets the unlocked first null check in getInstance see a fully constructed facade
     * published by another thread.
     */
    private static volatile NetworkServiceFacade instance;
    /**
     * Null until the first forwarding call, and null again after reset.
     */
    private ApiService delegate;

    public static NetworkServiceFacade getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating a facade.
        if (instance == null) {
            synchronized (NetworkServiceFacade.class) {
                if (instance == null) {
                    instance = new NetworkServiceFacade();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a facade.
     */
    private NetworkServiceFacade() {
    }

    private void ensureDelegate() {
        // Creates the delegate only when it is absent, so repeated calls reuse one ApiService
        // until reset.
        if (delegate == null) {
            delegate = ServiceFactory.create();
        }
    }

    public void reset() {
        // Only clears the field: components returned before this call are not affected, and the
        // next forwarding method creates a fresh delegate.
        delegate = null;
    }

    public HotChannelComponent hotChannelComponent(ChannelModule request) {
        ensureDelegate();
        // Every forwarding method below follows this shape: ensureDelegate, then pass the argument
        // through and return the delegate's result unchanged.
        return delegate.hotChannelComponent(request);
    }

    public WellatroHaoFeedComponent wellatroHaoFeedComponent(ChannelModule request) {
        ensureDelegate();
        return delegate.wellatroHaoFeedComponent(request);
    }

    public SingleNormalChannelComponent singleNormalChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.singleNormalChannelComponent(module);
    }

    public ThemeAndKuaiShouChannelComponent themeAndKuaiShouChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.themeAndKuaiShouChannelComponent(module);
    }

    public KuaishouThemeChannelComponent kuaishouThemeChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.kuaishouThemeChannelComponent(module);
    }

    public ThemeChannelComponent themeChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.themeChannelComponent(module);
    }

    public NormalChannelFragmentInjector normalChannelFragmentInjector(ChannelModule module) {
        ensureDelegate();
        return delegate.normalChannelFragmentInjector(module);
    }

    public StockChannelComponent stockChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.stockChannelComponent(module);
    }

    public LocalChannelComponent localChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.localChannelComponent(module);
    }

    public PlainChannelComponent plainChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.plainChannelComponent(module);
    }

    public VideoChannelComponent videoChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.videoChannelComponent(module);
    }

    public ComicChannelComponent comicChannelComponent(ChannelModule request) {
        ensureDelegate();
        return delegate.comicChannelComponent(request);
    }

    public ComicAlbumComponent comicAlbumComponent(ComicAlbumModule module) {
        ensureDelegate();
        return delegate.comicAlbumComponent(module);
    }

    public MediaItem loadMediaItem(MediaRequest request) {
        ensureDelegate();
        // Returns the delegate's MediaItem directly; any exception the delegate throws passes
        // straight through, as it does for every forwarding method.
        return delegate.loadMediaItem(request);
    }

    public ComicFavoriteComponent comicFavoriteComponent(FollowRequest request) {
        ensureDelegate();
        return delegate.comicFavoriteComponent(request);
    }

    public VideoImmerseComponent videoImmerseComponent(VideoImmerseModule module) {
        ensureDelegate();
        return delegate.videoImmerseComponent(module);
    }

    public Playlist loadPlaylist(PlaylistRequest request) {
        ensureDelegate();
        return delegate.loadPlaylist(request);
    }

    public VineChannelComponent vineChannelComponent(ChannelVineModule module) {
        ensureDelegate();
        return delegate.vineChannelComponent(module);
    }

    public VineCardComponent vineCardComponent(VineIntentParams module) {
        ensureDelegate();
        return delegate.vineCardComponent(module);
    }

    public VineFeedComponent vineFeedComponent(VineFeedModule module) {
        ensureDelegate();
        return delegate.vineFeedComponent(module);
    }

    public VineProfileComponent vineProfileComponent(VineIntentModule module) {
        ensureDelegate();
        return delegate.vineProfileComponent(module);
    }

    public VineDocComponent vineDocComponent(VineAutoplayModule module) {
        ensureDelegate();
        return delegate.vineDocComponent(module);
    }

    public VineActivityComponent vineActivityComponent(HotEventVineModule module) {
        ensureDelegate();
        return delegate.vineActivityComponent(module);
    }

    public VerticalProfileFeedComponent verticalProfileFeedComponent(VerticalChannelPresenter presenter) {
        ensureDelegate();
        return delegate.verticalProfileFeedComponent(presenter);
    }

    public ReplyComponent replyComponent(ReplyRequest request) {
        ensureDelegate();
        return delegate.replyComponent(request);
    }

    public PushHistoryComponent pushHistoryComponent(PushHistoryModule request) {
        ensureDelegate();
        return delegate.pushHistoryComponent(request);
    }

    public MiguFragmentInjector miguFragmentInjector(FragmentModule request) {
        ensureDelegate();
        return delegate.miguFragmentInjector(request);
    }

    public ReadingHistoryFragmentInjector readingHistoryFragmentInjector(ContextModule request) {
        ensureDelegate();
        return delegate.readingHistoryFragmentInjector(request);
    }

    public ProfileFeedFragmentComponent profileFeedFragmentComponent(ProfileModule2 item) {
        ensureDelegate();
        return delegate.profileFeedFragmentComponent(item);
    }

    public ProfileVideoFeedComponent profileVideoFeedComponent(ProfileModule2 item) {
        ensureDelegate();
        return delegate.profileVideoFeedComponent(item);
    }

    /**
     * The components of the city picker are built here directly, one per picker page.
     */
    public CityComponent createCityComponent(CityPickerArgs args) {
        // Does not call ensureDelegate, so it works without creating the delegate and is
        // unaffected by reset.
        return new CityComponent(args);
    }

    public NaviProfileComponent naviProfileComponent() {
        ensureDelegate();
        return delegate.naviProfileComponent();
    }

    public ProfileFeedFragmentComponent otherProfileFeedFragmentComponent(ProfileModule2 item) {
        ensureDelegate();
        return delegate.otherProfileFeedFragmentComponent(item);
    }

    public ThemeFragmentInjector themeFragmentInjector(ThemeDiscoverModule request) {
        ensureDelegate();
        return delegate.themeFragmentInjector(request);
    }

    public FMCategoryFragmentComponent fmCategoryFragmentComponent(EmptyRefreshModule request) {
        ensureDelegate();
        return delegate.fmCategoryFragmentComponent(request);
    }

    public ProfileComponent profileComponent(ProfileModule3 request) {
        ensureDelegate();
        return delegate.profileComponent(request);
    }

    public AdComponent adComponent(AdRequest request) {
        ensureDelegate();
        return delegate.adComponent(request);
    }

    public ListPresenterInjector listPresenterInjector(StationsRefreshModule request) {
        ensureDelegate();
        return delegate.listPresenterInjector(request);
    }

    public ListFragmentInjector listFragmentInjector(RefreshModule request) {
        ensureDelegate();
        return delegate.listFragmentInjector(request);
    }

    public NewsRelatedComponent newsRelatedComponent(NewsRelatedModule request) {
        ensureDelegate();
        return delegate.newsRelatedComponent(request);
    }

    public MessageActivityInjector messageActivityInjector(ReadingHistoryModule request) {
        ensureDelegate();
        return delegate.messageActivityInjector(request);
    }

    public AdListComponent adListComponent(LocalCacheRequest request) {
        ensureDelegate();
        return delegate.adListComponent(request);
    }

    public TestListComponent testListComponent(LocalCacheRequest request) {
        ensureDelegate();
        return delegate.testListComponent(request);
    }

    public Session session() {
        ensureDelegate();
        // Goes through the delegate like the components, so after reset the Session comes from the
        // newly created delegate.
        return delegate.session();
    }

    public RealEstateChannelComponent realEstateChannelComponent(ChannelModule module) {
        ensureDelegate();
        return delegate.realEstateChannelComponent(module);
    }

    public TalkFeedComponent talkFeedComponent(ReadingHistoryModule request) {
        ensureDelegate();
        return delegate.talkFeedComponent(request);
    }

    public ChannelExtras channelExtras(ChannelModule module) {
        ensureDelegate();
        return delegate.channelExtras(module);
    }

    public UgcActivityComponent ugcActivityComponent(UgcModule request) {
        ensureDelegate();
        return delegate.ugcActivityComponent(request);
    }

    public CaptchaComponent captchaComponent(CaptchaRequest request) {
        ensureDelegate();
        return delegate.captchaComponent(request);
    }

    public ArticleDetailComponent articleDetailComponent(ArticleDetailModule request) {
        // Any method added to mirror ApiService needs this ensureDelegate call first, or it may
        // dereference a null delegate.
        ensureDelegate();
        return delegate.articleDetailComponent(request);
    }
}
