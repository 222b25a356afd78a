/*
 * Turns an action string from a card into a matching pair of objects: a handler that carries out
 * the action and a request that parses the action's JSON into that handler's data type. Callers
 * such as CardActionDispatcher2 call both methods with the same action, then bind the handler and
 * pass it the request. The two if-chains below must therefore list the same keys in the same
 * pairing. For example, "channel" yields GroupAction together with ChannelAction, whose getData
 * returns GroupAction.GroupData. Matching ignores case, and any key that is not listed falls back
 * to the doc pair.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ActionFactory {
    public ActionFactory() {
    }

    /**
     * Compares the action against each key in turn with equalsIgnoreCase, so "Video" and "VIDEO"
     * both select VideoActionHandler. A null action matches no key, because equalsIgnoreCase(null)
     * is false, so it reaches the default doc handler. A new key needs a branch here and a
     * matching branch in createAction.
     */
    public ActionHandler createHandler(String action) {
        ActionHandler handler;
        if ("doc".equalsIgnoreCase(action)) {
            handler = new DocActionHandler();
        } else if ("channel".equalsIgnoreCase(action)) {
            handler = new GroupAction();
        } else if ("url".equalsIgnoreCase(action)) {
            handler = new UrlActionHandler();
        } else if ("video".equalsIgnoreCase(action)) {
            handler = new VideoActionHandler();
        } else if ("gallery".equalsIgnoreCase(action)) {
            handler = new PictureGalleryAction();
        } else if ("duanneirong".equalsIgnoreCase(action)) {
            handler = new JikeAction();
        } else if ("tv".equalsIgnoreCase(action)) {
            handler = new MiguTvAction();
        } else if ("tv_station".equalsIgnoreCase(action)) {
            handler = new MiguAction();
        } else if ("comic".equalsIgnoreCase(action)) {
            handler = new ComicAlbumAction();
        } else if ("joke".equalsIgnoreCase(action)) {
            handler = new JokeAction();
        } else if ("profile".equalsIgnoreCase(action)) {
            handler = new ProfileFeedAction();
        } else if ("bottom_tab".equalsIgnoreCase(action)) {
            handler = new BottomTabAction();
        } else if ("audio".equalsIgnoreCase(action)) {
            handler = new AudioAlbumActionHandler();
        } else if ("novel".equalsIgnoreCase(action)) {
            handler = new ShareAction();
        } else if ("download".equalsIgnoreCase(action)) {
            handler = new PrefetchAction();
        } else if ("topic".equalsIgnoreCase(action)) {
            handler = new TopicActionHandler();
        } else if ("live_video".equalsIgnoreCase(action)) {
            handler = new NewsLiveAction();
        } else if ("rank_list".equalsIgnoreCase(action)) {
            handler = new LeaderboardAction();
        } else if ("wemedia_center".equalsIgnoreCase(action)) {
            handler = new NavibarGroupActionHandler();
        } else if ("jifen_center".equalsIgnoreCase(action)) {
            handler = new JifenCenterAction();
        } else if ("task_center".equalsIgnoreCase(action)) {
            handler = new WebViewAction();
        } else if ("talk".equalsIgnoreCase(action)) {
            handler = new TalkFeedAction();
        } else if ("close".equalsIgnoreCase(action)) {
            handler = new EmptyAction();
        } else if ("upgrade".equalsIgnoreCase(action)) {
            handler = new UpdateActionHandler();
        } else {
            // Unknown or null actions open as a document, which matches the default branch of
            // createAction.
            handler = new DocActionHandler();
        }
        return handler;
    }

    /**
     * Builds the request that pairs with createHandler's choice, passing the JSON and, for some
     * keys, the source card so that its impId, log_meta and pageId can be copied. For example,
     * "comic" yields ComicAction, which reads docid and isDefaultSetToCatalog.
     */
    public ActionRequest createAction(String action, Card card, JSONObject jsOn) {
        // Starts as null and stays null for "wemedia_center", "jifen_center" and "close", whose
        // branches are empty. Their handlers therefore receive a null request, and
        // NavibarGroupActionHandler does not read its request.
        ActionRequest request = null;
        if ("doc".equalsIgnoreCase(action)) {
            request = new DocumentDetailParamsBuilder(jsOn, card);
        } else if ("channel".equalsIgnoreCase(action)) {
            request = new ChannelAction(jsOn);
        } else if ("url".equalsIgnoreCase(action)) {
            request = new UrlImpressionAltParamsBuilder(jsOn, card);
        } else if ("video".equalsIgnoreCase(action)) {
            request = new MediaPlayParamsBuilder(jsOn);
        } else if ("gallery".equalsIgnoreCase(action)) {
            request = new GalleryAction(jsOn, card);
        } else if ("duanneirong".equalsIgnoreCase(action)) {
            request = new ShortContentAction(jsOn, card);
        } else if ("tv".equalsIgnoreCase(action)) {
            request = new RawParamsBuilder(jsOn);
        } else if ("tv_station".equalsIgnoreCase(action)) {
            request = new ActionParamsBuilder(jsOn);
        } else if ("comic".equalsIgnoreCase(action)) {
            request = new ComicAction(jsOn, card);
        } else if ("joke".equalsIgnoreCase(action)) {
            request = new DocumentParamsBuilder(jsOn, card);
        } else if ("profile".equalsIgnoreCase(action)) {
            request = new ProfileTabParamsBuilder(jsOn);
        } else if ("bottom_tab".equalsIgnoreCase(action)) {
            request = new TabAction(jsOn);
        } else if ("audio".equalsIgnoreCase(action)) {
            request = new AlbumTrackDocParamsBuilder(jsOn);
        } else if ("novel".equalsIgnoreCase(action)) {
            request = new DocIdParamsBuilder(jsOn);
        } else if ("download".equalsIgnoreCase(action)) {
            request = new DownloadAction(jsOn);
        } else if ("topic".equalsIgnoreCase(action)) {
            request = new DocUrlParamsBuilder(jsOn, card);
        } else if ("live_video".equalsIgnoreCase(action)) {
            request = new DocumentRefParamsBuilder(jsOn, card);
        } else if ("rank_list".equalsIgnoreCase(action)) {
            request = new RankParamsBuilder(jsOn);
        } else if ("wemedia_center".equalsIgnoreCase(action)) {
        } else if ("jifen_center".equalsIgnoreCase(action)) {
        } else if ("task_center".equalsIgnoreCase(action)) {
            // Only "task_center" reaches this assignment; the two empty branches above it leave
            // the request null.
            request = new UrlImpressionParamsBuilder(jsOn, card);
        } else if ("talk".equalsIgnoreCase(action)) {
            request = new TalkParamsBuilder(jsOn);
        } else if ("close".equalsIgnoreCase(action)) {
        } else if ("upgrade".equalsIgnoreCase(action)) {
            request = new UrlVersionParamsBuilder(jsOn);
        } else {
            // This default matches the fallback in createHandler, so unknown keys get a document
            // request for a document handler.
            request = new DocumentDetailParamsBuilder(jsOn, card);
        }
        return request;
    }
}
