/*
 * Declares one factory method per screen component, injector or loaded object, each taking the
 * module or request that configures it. NetworkServiceFacade holds one instance, made by
 * ServiceFactory, and forwards every call except createCityComponent to it. Most methods return a
 * component or injector; loadMediaItem and loadPlaylist return data, and session returns the
 * Session.
 */
package unnamed;

public interface ApiService {

    /**
     * Fourteen methods take ChannelModule, so the method chosen decides which component is built, not
     * the argument type.
     */
    HotChannelComponent hotChannelComponent(ChannelModule request);

    WellatroHaoFeedComponent wellatroHaoFeedComponent(ChannelModule request);

    SingleNormalChannelComponent singleNormalChannelComponent(ChannelModule module);

    ThemeAndKuaiShouChannelComponent themeAndKuaiShouChannelComponent(ChannelModule module);

    KuaishouThemeChannelComponent kuaishouThemeChannelComponent(ChannelModule module);

    ThemeChannelComponent themeChannelComponent(ChannelModule module);

    NormalChannelFragmentInjector normalChannelFragmentInjector(ChannelModule module);

    StockChannelComponent stockChannelComponent(ChannelModule module);

    LocalChannelComponent localChannelComponent(ChannelModule module);

    PlainChannelComponent plainChannelComponent(ChannelModule module);

    VideoChannelComponent videoChannelComponent(ChannelModule module);

    ComicChannelComponent comicChannelComponent(ChannelModule request);

    ComicAlbumComponent comicAlbumComponent(ComicAlbumModule module);

    /**
     * Returns a MediaItem itself rather than a component, like loadPlaylist and session.
     */
    MediaItem loadMediaItem(MediaRequest request);

    ComicFavoriteComponent comicFavoriteComponent(FollowRequest request);

    VideoImmerseComponent videoImmerseComponent(VideoImmerseModule module);

    Playlist loadPlaylist(PlaylistRequest request);

    VineChannelComponent vineChannelComponent(ChannelVineModule module);

    VineCardComponent vineCardComponent(VineIntentParams module);

    VineFeedComponent vineFeedComponent(VineFeedModule module);

    VineProfileComponent vineProfileComponent(VineIntentModule module);

    VineDocComponent vineDocComponent(VineAutoplayModule module);

    VineActivityComponent vineActivityComponent(HotEventVineModule module);

    /**
     * Takes a presenter rather than a module, the only method here that does.
     */
    VerticalProfileFeedComponent verticalProfileFeedComponent(VerticalChannelPresenter presenter);

    ReplyComponent replyComponent(ReplyRequest request);

    PushHistoryComponent pushHistoryComponent(PushHistoryModule request);

    MiguFragmentInjector miguFragmentInjector(FragmentModule request);

    ReadingHistoryFragmentInjector readingHistoryFragmentInjector(ContextModule request);

    /**
     * ProfileModule2 feeds three methods: this one, profileVideoFeedComponent and
     * otherProfileFeedFragmentComponent. Two of them return the same ProfileFeedFragmentComponent
     * type.
     */
    ProfileFeedFragmentComponent profileFeedFragmentComponent(ProfileModule2 item);

    ProfileVideoFeedComponent profileVideoFeedComponent(ProfileModule2 item);

    /**
     * Takes no argument, as does session().
     */
    NaviProfileComponent naviProfileComponent();

    ProfileFeedFragmentComponent otherProfileFeedFragmentComponent(ProfileModule2 item);

    ThemeFragmentInjector themeFragmentInjector(ThemeDiscoverModule request);

    FMCategoryFragmentComponent fmCategoryFragmentComponent(EmptyRefreshModule request);

    ProfileComponent profileComponent(ProfileModule3 request);

    AdComponent adComponent(AdRequest request);

    ListPresenterInjector listPresenterInjector(StationsRefreshModule request);

    ListFragmentInjector listFragmentInjector(RefreshModule request);

    NewsRelatedComponent newsRelatedComponent(NewsRelatedModule request);

    /**
     * ReadingHistoryModule also configures talkFeedComponent, while readingHistoryFragmentInjector
     * takes a ContextModule instead.
     */
    MessageActivityInjector messageActivityInjector(ReadingHistoryModule request);

    /**
     * Shares LocalCacheRequest with testListComponent; both build list components from the same
     * request type.
     */
    AdListComponent adListComponent(LocalCacheRequest request);

    TestListComponent testListComponent(LocalCacheRequest request);

    Session session();

    RealEstateChannelComponent realEstateChannelComponent(ChannelModule module);

    TalkFeedComponent talkFeedComponent(ReadingHistoryModule request);

    /**
     * Returns ChannelExtras from the same ChannelModule that the channel components take.
     */
    ChannelExtras channelExtras(ChannelModule module);

    UgcActivityComponent ugcActivityComponent(UgcModule request);

    CaptchaComponent captchaComponent(CaptchaRequest request);

    ArticleDetailComponent articleDetailComponent(ArticleDetailModule request);
}
