/*
 * Builds the feed's card binders by reflection from a fixed list of class names, making one fresh
 * instance per name on each call to getBinders. A name whose class cannot be loaded or
 * instantiated is logged and skipped. The returned list can therefore be shorter than the name
 * list, with later binders shifted to earlier positions, so an index is not a stable key. The
 * instances come back typed as Object, in the order of the names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The binders of the feed cards (CardFactory4), one per card class, by class name. A binder whose
 * class is not in the app is left out.
 */
public final class FeedCardBinders {
    /**
     * Each class named here needs an accessible no-argument constructor, or instantiate skips it.
     * The order of this array is the order of the returned list, and a name listed twice would
     * yield two instances.
     */
    private static final String[] BINDERS = {
            "unnamed.AdCardViewHolderFactory",
            "unnamed.AmazingCommentCardConfig",
            "unnamed.AppCardLikeNewsMapper",
            "unnamed.AppCardWithNewsMapper",
            "unnamed.AppRecommendCardMapper",
            "unnamed.AppRecommendCheckCardMapper",
            "unnamed.AudioCardMapper",
            "unnamed.AudioListCardMapper",
            "unnamed.BaikeCardConfig",
            "unnamed.BaikeMYCardConfig",
            "unnamed.BeautyCardConfig",
            "unnamed.BestArticleRecCardConfig",
            "unnamed.BroadcastingStationTitleCardConfig",
            "unnamed.CarBrandPriceCardConfig",
            "unnamed.CarQuotedPriceCardConfig",
            "unnamed.ChameleonWrapperMapper",
            "unnamed.ChannelListCardType",
            "unnamed.ChannelRecommendCardMapper",
            "unnamed.ChannelSubscribeCardMapper",
            "unnamed.CityActivityCardConfig",
            "unnamed.ComicAlbumDelegate",
            "unnamed.ComicOperationalCardDelegate",
            "unnamed.CommonFooterDelegate",
            "unnamed.CommonHeaderCardType",
            "unnamed.DaZongCardMapper",
            "unnamed.EditorHotTopicCardConfig",
            "unnamed.EmptyFooterDelegate",
            "unnamed.EpidemicCardDelegate",
            "unnamed.EstateSwitchCardConfig",
            "unnamed.FMCategoryCardMapper",
            "unnamed.FMPayAudioCardMapper",
            "unnamed.FMStationCardMapper",
            "unnamed.FendaCardConfig",
            "unnamed.ForumItemConfig",
            "unnamed.FullContentNaviCardMapper",
            "unnamed.FunctionCardDelegate",
            "unnamed.GalleryCard2Delegate",
            "unnamed.GalleryCardDelegate",
            "unnamed.HomePageSettingCardMapper",
            "unnamed.HotBookListCardConfig",
            "unnamed.HotEventCardMapper",
            "unnamed.HotRefreshSignpostCardConfig",
            "unnamed.HotSearchListCardConfig",
            "unnamed.HotTrackingBigPicCardType",
            "unnamed.HotTrackingStandpointCardType",
            "unnamed.HotTrackingTimelineCardType",
            "unnamed.InputStockCardMapper",
            "unnamed.InterestGraphCardConfig",
            "unnamed.InterestSelectCardConfig",
            "unnamed.ItineraryCardConfig",
            "unnamed.JikeCardType",
            "unnamed.JokeCardType",
            "unnamed.JokeTitleCardType",
            "unnamed.KuaiXunCardType",
            "unnamed.LastRefreshPosCardConfig",
            "unnamed.LiveSportsItemConfig",
            "unnamed.LiveSportsTwoCardConfig",
            "unnamed.Local58CardConfig",
            "unnamed.LongVideoCardType",
            "unnamed.MainPageItineraryCardConfig",
            "unnamed.MaoyanBuyTicketCardDelegate",
            "unnamed.MaoyanMovieCardDelegate",
            "unnamed.MiguMovieListCardType",
            "unnamed.MiguProgramCardType",
            "unnamed.MiguProgramListCardType",
            "unnamed.MiguTvCardType",
            "unnamed.MovieDescriptionCardType",
            "unnamed.MoviePreviewCardBinder",
            "unnamed.MovieReviewCardType",
            "unnamed.MusicItemCardDelegate",
            "unnamed.NewsCardMapper",
            "unnamed.NewsForPushListCardMapper",
            "unnamed.NewsLikeJikeCardMapper",
            "unnamed.NewsLiveCardMapper",
            "unnamed.NovelCardMapper",
            "unnamed.NovelPromotionCardMapper",
            "unnamed.OlympicGoldCardMapper",
            "unnamed.OlympicTallyCardMapper",
            "unnamed.OneWordInfoCardBinder",
            "unnamed.OnlyTitleHeaderCardDelegate",
            "unnamed.PhoneOfferCardDelegate",
            "unnamed.PictureGalleryCardMapper",
            "unnamed.PkCardDelegate",
            "unnamed.PolicyInfoCardBinder",
            "unnamed.QaListCardDelegate",
            "unnamed.QiHuSearchCardDelegate",
            "unnamed.RecommendChannelCardConfig",
            "unnamed.RecommendChannelListCardMapper",
            "unnamed.RecommendedAppsInHorizontalCardMapper",
            "unnamed.RelatedChannelCardDelegate",
            "unnamed.ReminderCardDelegate",
            "unnamed.SearchResultWeMediaCardSpec",
            "unnamed.SearchWeMediaFollowCardSpec",
            "unnamed.SingleTemplateCardMapper",
            "unnamed.SmallWeatherCardSpec",
            "unnamed.StockIdxsCardMapper",
            "unnamed.StockMarketCardMapper",
            "unnamed.SuicideHelpCardDelegate",
            "unnamed.Template2CardMapper",
            "unnamed.Template3001CardMapper",
            "unnamed.Template3002And3003CardMapper",
            "unnamed.Template3CardMapper",
            "unnamed.TemplateComplexTopLayerMapper",
            "unnamed.TestingCardDelegate",
            "unnamed.ThemeSpecialTopicCardSpec",
            "unnamed.TomorrowWeatherCardSpec",
            "unnamed.UgcJikeCardType",
            "unnamed.UgcJokeCardType",
            "unnamed.UploadVideoCardBinder",
            "unnamed.VideoCardBinder",
            "unnamed.VideoLiveCardBinder",
            "unnamed.VideoLiveJikeCardBinder",
            "unnamed.WeMediaBannerCardSpec",
            "unnamed.WeMediaCardSpec",
            "unnamed.WeMediaFollowCardSpec",
            "unnamed.WeMediaHeaderCardSpec",
            "unnamed.WeMediaJikeCardType",
            "unnamed.WeMediaJokeCardSpec",
            "unnamed.WeMediaNavigationCardSpec",
            "unnamed.WeMediaNewsCardMapper",
            "unnamed.WeMediaPictureGalleryCardMapper",
            "unnamed.WeMediaRecommendCardDelegate",
            "unnamed.WeMediaVideoCardSpec",
            "unnamed.WeatherCardSpec",
            "unnamed.WeiboCardSpec",
            "unnamed.WeiboCelebrityCardSpec",
            "unnamed.WellaTroHaoPromotionCardSpec",
            "unnamed.WemediaTopChannelCardSpec",
            "unnamed.WendaCardSpec",
            "unnamed.XiMaFMAlbumCardMapper",
            "unnamed.XiMaFMCardMapper",
            "unnamed.XiMaFMHotBoutiqueAudiosCardMapper",
            "unnamed.XiMaFMRecentlyListenCardMapper",
            "unnamed.XiMaFMSearchCardMapper",
            "unnamed.YoBigNewsDelegate",
            "unnamed.YoGalleryCardType"
    };

    /**
     * All members are static, so no instance is needed.
     */
    private FeedCardBinders() {
    }

    /**
     * Returns a new list of new instances on every call, so callers do not share binders.
     */
    public static List<Object> getBinders() {
        return instantiate(BINDERS);
    }

    /**
     * One instance of each named binder class present in the app.
     */
    static List<Object> instantiate(String[] classNames) {
        // The list starts empty, so an empty name array gives an empty list rather than null.
        List<Object> binders = new ArrayList<>();
        for (String className : classNames) {
            // Each name is tried on its own, so one failure does not stop the rest.
            try {
                // Class.forName also initializes the class, which runs its static initializers on
                // first use. newInstance then calls the no-argument constructor.
                binders.add(Class.forName(className).newInstance());
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                // These are the three cases handled: ClassNotFoundException means the class is
                // absent; InstantiationException means it is abstract, an interface or has no
                // no-argument constructor; IllegalAccessException means the constructor is not
                // accessible. In each case the name is dropped and the loop goes on. Errors, or
                // exceptions thrown by a constructor or static initializer, are not caught here
                // and reach the caller.
                LogUtils.logThrowable(e);
            }
        }
        // With three names of which the second is missing, the list holds two objects, and the
        // third binder sits at index 1.
        return binders;
    }
}
