/*
 * Builds a card from one server document by looking up the document's "ctype" string in a static
 * table of factories. The table is filled only in the static initializer and is read afterwards by
 * parse, so each lookup is just a map get followed by one factory call. Most entries create a new
 * card object and fill it from the JSON. A few entries hand the document to a shared factory
 * object or to a static method. The "template" entry goes to parseTemplate, which chooses a
 * template card class by the document's "template_id". Any document the table cannot place becomes
 * null rather than an exception.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;
import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.InputStockCard;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.news.ui.newslist.data.MusicItemCard;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockMarketCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.FMStationCard;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.data.Template3001;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns one document of a server list into its card, chosen by the document's "ctype". Types with
 * several display forms go through their own factory, which looks at "dtype" and "display_scope".
 */
public final class CardParser {

    /**
     * Keys are matched exactly and case-sensitively against the ctype text. Adding a ctype means
     * adding a put below. A second put with the same key would silently replace the first, so each
     * key must appear only once.
     */
    private static final Map<String, JsonCardFactory> FACTORIES = new HashMap<>();

    static {
        // Each lambda of the form "new X().createFrom(json)" makes a fresh card per document, so
        // no card instance is shared between lists. Whatever createFrom returns, including null,
        // is passed back unchanged by parse.
        FACTORIES.put("news", json -> new News().createFrom(json));
        FACTORIES.put("picture_gallery", json -> new PictureGalleryCard().createFrom(json));
        FACTORIES.put("picture", json -> new PictureCard().createFrom(json));
        FACTORIES.put("stock_idxs", json -> new StockIdxsCard().createFrom(json));
        FACTORIES.put("stock_market", json -> new StockMarketCard().createFrom(json));
        FACTORIES.put("input_stock", json -> new InputStockCard().createFrom(json));
        FACTORIES.put("video_live", json -> new VideoLiveCard().createFrom(json));
        FACTORIES.put("video", json -> new VideoCard().createFrom(json));
        FACTORIES.put("long_video", json -> new LongVideoCard().createFrom(json));
        FACTORIES.put("audio", json -> new AudioCard().createFrom(json));
        FACTORIES.put("audio_list", json -> new AudioListCard().createFrom(json));
        FACTORIES.put("album", json -> new XiMaFMAlbumCard().createFrom(json));
        FACTORIES.put("comic", json -> new ComicAlbum().createFrom(json));
        FACTORIES.put("comic_operational", json -> new ComicOperationalCard().createFrom(json));
        // This factory object is created once and then serves every "joke" document, unlike the
        // lambdas above, which build a new card on each call.
        FACTORIES.put("joke", new JokeCardFactory());
        // Two keys are served by JikeCardFactory, each through its own instance. A document with
        // either ctype goes through the same parsing.
        FACTORIES.put("jike", new JikeCardFactory());
        FACTORIES.put("duanneirong", new JikeCardFactory());
        FACTORIES.put("joke_title", json -> new JokeTitleCard().createFrom(json));
        FACTORIES.put("wemedia_recommend", json -> new WeMediaRecommendCard().createFrom(json));
        FACTORIES.put("wemedia_banner", json -> new WeMediaBannerCard().createFrom(json));
        FACTORIES.put("wemedia_follow", json -> new WeMediaFollowCard().createFrom(json));
        FACTORIES.put("wemedia_header", json -> new WeMediaHeaderCard().createFrom(json));
        FACTORIES.put("wemedia_navigation", json -> new WeMediaNavigationCard().createFrom(json));
        FACTORIES.put("wemedia_top_channel", json -> new WemediaTopChannelCard().createFrom(json));
        FACTORIES.put("wemedia_news", json -> new WeMediaNews().createFrom(json));
        FACTORIES.put("wemedia_picture_gallery", json -> new WeMediaPictureGalleryCard().createFrom(json));
        FACTORIES.put("search_wemedia", json -> new SearchResultWeMediaCard().createFrom(json));
        FACTORIES.put("search_wemedia_follow", json -> new SearchWeMediaFollowCard().createFrom(json));
        FACTORIES.put("wemedia_profile_gallery", json -> new WemediaProfileGalleryCard().createFrom(json));
        FACTORIES.put("editor_hot_topic", json -> new EditorHotTopicCard().createFrom(json));
        FACTORIES.put("hot_refresh_signpost", json -> new HotRefreshSignpostCard().createFrom(json));
        FACTORIES.put("hot_search_list", json -> new HotSearchListCard().createFrom(json));
        FACTORIES.put("news_like_jike", json -> new NewsLikeJike().createFrom(json));
        // These three ctypes use factory objects held once in the table, like the joke and jike
        // entries. Each one picks the concrete card itself, as the class comment describes.
        FACTORIES.put("gallery", new GalleryCardFactory());
        FACTORIES.put("function", new FunctionCardFactory());
        FACTORIES.put("hot_tracking", new HotTrackingCardFactory());
        FACTORIES.put("hotevent", json -> new HotEventCard().createFrom(json));
        // No card instance is created here. The static fromJSON builds the advertisement card, and
        // its return value goes straight back to the caller.
        FACTORIES.put("advertisement", AdvertisementCard::fromJSON);
        // Also a static method reference: the wrapper card comes from
        // ChameleonWrapperData.fromJson, not from a createFrom on a new instance.
        FACTORIES.put("chameleon", ChameleonWrapperData::fromJson);
        // Template documents are not tied to one class: parseTemplate looks at "template_id" to
        // choose among four template card types.
        FACTORIES.put("template", CardParser::parseTemplate);
        FACTORIES.put("wenda", json -> new WendaCard().createFrom(json));
        // This key makes the same card class as "wenda", so both ctypes produce a WendaCard from
        // their JSON.
        FACTORIES.put("zhihu", json -> new WendaCard().createFrom(json));
        FACTORIES.put("yesnoquestion", json -> new PKCard().createFrom(json));
        FACTORIES.put("listquestion", json -> new TestingCard().createFrom(json));
        FACTORIES.put("novel", json -> new NovelCard().createFrom(json));
        FACTORIES.put("novel_promotion", json -> new NovelPromotionCard().createFrom(json));
        FACTORIES.put("fenda", json -> new FendaCard().createFrom(json));
        FACTORIES.put("baike", json -> new BaikeCard().createFrom(json));
        FACTORIES.put("baike_my", json -> new BaikeMYCard().createFrom(json));
        FACTORIES.put("epidemic", json -> new EpidemicCard().createFrom(json));
        FACTORIES.put("interest_graph", json -> new InterestGraphCard().createFrom(json));
        FACTORIES.put("itinerary", json -> new MainPageItineraryCard().createFrom(json));
        FACTORIES.put("maoyan_movie", json -> new MaoyanMovieCard().createFrom(json));
        FACTORIES.put("maoyan_ticket", json -> new MaoyanBuyTicketCard().createFrom(json));
        FACTORIES.put("music", json -> new MusicItemCard().createFrom(json));
        FACTORIES.put("news_list", json -> new NewsListCard().createFrom(json));
        FACTORIES.put("best_article", json -> new BestArticleRecCard().createFrom(json));
        FACTORIES.put("amazing_comment", json -> new AmazingCommentCard().createFrom(json));
        FACTORIES.put("weibo_celebrity", json -> new WeiboCelebrityCard().createFrom(json));
        FACTORIES.put("wemedia", json -> new WeMediaCard().createFrom(json));
        FACTORIES.put("theme_recommend", json -> new ThemeRecommendSingleImageCard().createFrom(json));
        FACTORIES.put("theme_special_topic", json -> new ThemeSpecialTopicCard().createFrom(json));
        FACTORIES.put("live_sports", json -> new LiveSportsItem().createFrom(json));
        FACTORIES.put("recommend_channel", json -> new RecommendChannelCard().createFrom(json));
        // This key and the next two all build FullContentNaviCard. Three different ctype values
        // therefore give the same card class, and only the JSON content differs.
        FACTORIES.put("navigation", json -> new FullContentNaviCard().createFrom(json));
        FACTORIES.put("olympic_navigation", json -> new FullContentNaviCard().createFrom(json));
        FACTORIES.put("movie_navigation", json -> new FullContentNaviCard().createFrom(json));
        FACTORIES.put("migu_movie_list", json -> new MiguMovieListCard().createFrom(json));
        FACTORIES.put("migu_program_list", json -> new MiguProgramListCard().createFrom(json));
        FACTORIES.put("xima_fm", json -> new XiMaFMCard().createFrom(json));
        FACTORIES.put("xima_hot_boutique", json -> new XiMaFMHotBoutiqueAudiosCard().createFrom(json));
        FACTORIES.put("xima_recently_listen", json -> new XiMaFMRecentlyListenCard().createFrom(json));
        FACTORIES.put("xima_search", json -> new XiMaFMSearchCard().createFrom(json));
        FACTORIES.put("fm_station", json -> new FMStationCard().createFrom(json));
        FACTORIES.put("movie_preview", json -> new MoviePreviewCard().createFrom(json));
        FACTORIES.put("movie_description", json -> new MovieDescriptionCard().createFrom(json));
        FACTORIES.put("movie_review", json -> new MovieReviewCard().createFrom(json));
        FACTORIES.put("live_sports_two", json -> new LiveSportsTwoCard().createFrom(json));
        FACTORIES.put("video_live_jike", json -> new VideoLiveJikeCard().createFrom(json));
        FACTORIES.put("wemedia_video", json -> new WeMeidaVideoCard().createFrom(json));
        FACTORIES.put("migu_program", json -> new MiguProgramCard().createFrom(json));
        FACTORIES.put("migu_classify", json -> new MiguClassify().createFrom(json));
        FACTORIES.put("migu_channel", json -> new MiguChannelCard().createFrom(json));
        FACTORIES.put("migu_movie_category", json -> new MiguMovieCategoryCard().createFrom(json));
        FACTORIES.put("migu_personal_center", json -> new MiguPersonalCenterCard().createFrom(json));
    }

    /**
     * Not instantiable; the table and both parse methods are static.
     */
    private CardParser() {
    }

    /**
     * The card of the document, or null for a null document, an unknown ctype, or a document its
     * type rejects.
     */
    public static Card parse(JSONObject json) {
        // Checked first because optString on a null reference would throw before the lookup could
        // run.
        if (json == null) {
            return null;
        }
        // optString gives an empty string when "ctype" is absent and converts a non-string value
        // to its text. The lookup then finds no factory unless the text matches a key exactly.
        JsonCardFactory factory = FACTORIES.get(json.optString("ctype"));
        // A null factory means an unknown ctype, and the document is dropped as null. Callers such
        // as the fetch task skip null cards instead of failing.
        return factory == null ? null : factory.createFrom(json);
    }

    /** The related-news templates 3001 to 3004 as their own cards, complex (multi-layer) templates
     *  by their template id, single templates otherwise. */
    private static Card parseTemplate(JSONObject json) {
        // optInt returns 0 when "template_id" is missing or not numeric. A 0 fails the first two
        // checks and then depends on complexTemplateLayerCount.
        int templateId = json.optInt("template_id");
        // The checks run in a fixed order, and the first match wins. TEMPLATE_3001 is tested
        // before the range and the complex check, so it always gets its own card class.
        if (templateId == BaseTemplate.TEMPLATE_3001) {
            return Template3001.fromJson(json);
        }
        // The range is inclusive at both ends. Every id from TEMPLATE_3002 through TEMPLATE_3004
        // builds Template3002And3003. For example, an id equal to TEMPLATE_3003 satisfies both
        // comparisons and returns here.
        if (templateId >= BaseTemplate.TEMPLATE_3002 && templateId <= BaseTemplate.TEMPLATE_3004) {
            return Template3002And3003.fromJson(json);
        }
        // Only ids outside the earlier cases reach this point. An id already handled above is
        // never checked for layers, even if complexTemplateLayerCount would count layers for it.
        if (BaseTemplate.complexTemplateLayerCount(templateId) > 0) {
            return TemplateComplexTopLayer.fromJson(json);
        }
        // The fallback for every remaining id, including the 0 from a missing template_id when
        // that id has no complex layers.
        return SingleTemplate.fromJson(json);
    }
}
