/*
 * Bridges calls from page script in a content web view to native screens, analytics and action
 * logs. Most @JavascriptInterface methods first pass checkMethodAccess from the base class, then
 * read the shared host controller's activity, card, webView and url to pick an activity to launch
 * or a state to change. Several entry points parse query parameters from a URL supplied by the
 * page before choosing between the plain-doc, related-doc and push-driven launch paths. Image
 * viewing takes two calls: images() or image() store a SlideImageData and inject layout script,
 * then _picClickInfo supplies picture geometry and, when bStart is true, opens the slideshow
 * through showSlideImages.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.VideoPlayActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.InterceptBackWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsBridge extends JsBridgeBase {

    /**
     * Time of the last accepted channelFromMedia call, used for its 2000 ms debounce; it is only
     * read and written while holding lock.
     */
    private volatile long lastClickTime;
    /**
     * Guards the read-compare-write of lastClickTime so two overlapping bridge calls cannot both
     * pass the debounce.
     */
    private final Object lock = new Object();

    /**
     * Last image request from images() or image(). _picClickInfo reads it but never clears it, so
     * a later call with bStart true reopens the same set.
     */
    private SlideImageData slideData;
    /**
     * Vertical position reported by the page, in CSS pixels; showSlideImages multiplies it by
     * screen density to get the transition's start y.
     */
    private int picClickOffset;
    /**
     * Picture layout JSON from the page, parsed by PicInfoList; while null or empty, the slideshow
     * opens with no image transition.
     */
    private String picsInfoJson;
    /**
     * Always "JsBridge", even in a subclass, because it reads JsBridge.class rather than
     * getClass().
     */
    protected String tag;

    /**
     * host is assigned only after super() returns, so nothing the base constructor runs can see it
     * yet.
     */
    public JsBridge(@NonNull ContentWebController host) {
        super();
        this.host = host;
        this.tag = JsBridge.class.getSimpleName();
    }

    /**
     * videos is a URL-encoded JSON array of cards. It is decoded as UTF-8, parsed card by card,
     * and only video or live cards are kept. Any decode or parse error is logged and ends the
     * loop, keeping the cards gathered so far. The immersive player is still launched, even with
     * an empty list, and index and sourceId are passed through unchanged.
     */
    @JavascriptInterface
    public void launchImmerseVideo(String videos, String sourceId, int index) {
        if (checkMethodAccess("launchImmerseVideo")) {
            ArrayList<Card> cards = new ArrayList<>();
            try {
                JSONArray array = NBSJSONArrayInstrumentation.init(URLDecoder.decode(videos, "UTF8"));
                Card card;
                for (int i = 0; i < array.length(); i++) {
                    card = CardParser.parse(array.optJSONObject(i));
                    // Drops VideoCards from the one excluded source, and every card that is not a
                    // BaseVideoLiveCard.
                    if (!isIqiyiVideoCard(card) && card instanceof BaseVideoLiveCard) {
                        cards.add(card);
                    }
                }
            } catch (Exception e) {
                LogUtils.logDebug(tag, "Cannot convert to json");
            }
            host.activity.startActivity(VideoImmerseActivity.createIntent(host.activity, null, cards, index, sourceId, "", 2));
        }
    }

    /**
     * True only for a VideoCard whose from field equals the fixed source string; other card types
     * and null give false.
     */
    private boolean isIqiyiVideoCard(Card card) {
        return card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }

    /**
     * Opens the media profile for channelId at most once per 2000 ms. Example: calls at 10000 and
     * 11500 ms, so the second returns early; a call at 12100 ms passes, because it is compared
     * with 10000, the last accepted time. A call with an empty channelId still restarts the window
     * but opens nothing.
     */
    @JavascriptInterface
    public void channelFromMedia(String channelId, String channelName, String iconUrl, String description) {
        if (checkMethodAccess("channelFromMedia")) {
            synchronized (lock) {
                long thisClickTime = System.currentTimeMillis();
                if (thisClickTime - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = thisClickTime;
            }
            // The Channel built below only supplies fromId to the launch; its other fields are not
            // read again in this method.
            if (!TextUtils.isEmpty(channelId)) {
                Channel channel = new Channel();
                channel.type = "media";
                channel.fromId = channelId;
                channel.name = channelName;
                channel.image = iconUrl;
                channel.summary = description;
                ProfileFeedActivityV2.launchActivity(host.activity, channel.fromId);

                LogWrapper.logError(tag, "show recommend Channel: \nchannelId=" + channelId + "  channelname=" + channelName);

                ContentValues values = new ContentValues();
                values.put("channelId", channelId);
                ActionLogger.logEvent(3102, values);
                Analytics.trackEvent(host.activity, "clickDocRecChn", "contentView", values);
            }
        }
    }

    /**
     * Requires host.activity to be a NewsActivity, since the cast fails otherwise; both callers
     * check this first. Reports the click with the current doc id as the source, then logs a push
     * action on the page id that getPageEnumId3 gives.
     */
    private void pushTopicSubDoc(String docid, PushMeta meta, String eventName) {
        NewsActivity activity = (NewsActivity) host.activity;
        ActionReporter reporter = new ActionReporter(null);
        reporter.report(docid, meta, "clickPushTopicSubDoc", null, activity.getDocId());
        reporter.send();

        Card srcCard = (Card) host.card;
        int page = getPageEnumId3(activity);
        // A null eventName (as openDocPage passes) never equals "videotopic", so a topic host card
        // always moves the page id to 83 here.
        if (isTopicCard(srcCard) && !"videotopic".equalsIgnoreCase(eventName)) {
            page = 83;//special case
        }
        ActionLogger.logPushAction(page, docid, "clickPushTopicSubDoc", meta, null, activity.getDocId(), TimeUtils.now());
        Analytics.trackClick(activity, "clickPushDoc");
    }

    /**
     * Null and non-News cards give false. A News card is cast to ContentCard to ask isTopic().
     */
    private boolean isTopicCard(Card srcCard) {
        return srcCard instanceof News && ((ContentCard) srcCard).isTopic();
    }

    /**
     * Reads docData, docid, impid, channelId, eventName, commentCount, activityId, actionSrc and
     * srcDocid from the URL's query and ignores other keys. When docData builds a card of one of
     * the two handled kinds, that card is opened directly. Otherwise any channelId, eventName or
     * parsed commentCount sends the call to openRelatedDoc; with none of them it goes to
     * openDocPage. Example: "?docid=A&commentCount=5" goes to openRelatedDoc with 5, and
     * "?docid=A" goes to openDocPage.
     */
    @JavascriptInterface
    public void doc(String url) {
        if (!checkMethodAccess("doc") || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Set<String> paramsSet = uri.getQueryParameterNames();
        String docid = null;
        String subValue;
        String docData = null;
        String activityId = null;
        String channelId = null;
        String eventName = null;
        String actionSrc = null;
        String srcDocid = null;
        int commentCount = -1;
        String impId = null;

        for (String key : paramsSet) {
            subValue = uri.getQueryParameter(key);
            switch (key) {
                case "docData":
                    docData = subValue;
                    break;
                case "docid":
                    docid = subValue;
                    break;
                case "impid":
                    impId = subValue;
                    break;
                case "channelId":
                    channelId = subValue;
                    break;
                case "eventName":
                    eventName = subValue;
                    break;
                case "commentCount":
                    // A non-numeric commentCount leaves -1, which counts as "not given" in the
                    // routing check below.
                    try {
                        commentCount = Integer.valueOf(subValue);
                    } catch (Exception ignore) {
                    }
                    break;
                case "activityId":
                    activityId = subValue;
                    break;
                case "actionSrc":
                    actionSrc = subValue;
                    break;
                case "srcDocid":
                    srcDocid = subValue;
                    break;
            }
        }
        if (!TextUtils.isEmpty(docData)) {
            Card card = new Card();
            // When the JSON fails to parse, jsonObject stays null and the card keeps an empty id,
            // so the direct-open branch is skipped.
            JSONObject jsonObject = null;
            try {
                jsonObject = NBSJSONObjectInstrumentation.init(docData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null)
                Card.fromJson(card, jsonObject);
            if (!TextUtils.isEmpty(card.id)) {
                ContentCard contentCard = null;
                // Only these two card kinds open directly from docData; any other kind falls
                // through to the URL-based routing below.
                if (Card.isDuanNeiRongByWeb(card)) {
                    contentCard = JikeCard.fromJSON(jsonObject);
                } else if (Card.isZhihu(card)) {
                    contentCard = WendaCard.fromJSON(jsonObject);
                }
                if (contentCard != null) {
                    Activity activity = host.activity;
                    NewsIntentBuilder extrasBuilder = new NewsIntentBuilder(activity)
                            .setDocId(card.docid)
                            .setCard(contentCard)
                            .setActionSource(actionSrc)
                            .setSourceDocId(srcDocid)
                            .setImpressionId(impId);
                    // Source type 35 from a hosting web view activity is carried into the new
                    // page, together with that activity's push meta when one is present.
                    if (host.activity instanceof HipuWebViewActivity) {
                        HipuWebViewActivity webViewActivity = (HipuWebViewActivity) host.activity;
                        if (webViewActivity.mSourceType == 35) {
                            extrasBuilder.setSourceType(35);
                            PushMeta meta = webViewActivity.mPushMeta;
                            if (meta != null) {
                                extrasBuilder.setPushMeta(meta);
                            }
                        }
                    }
                    NewsIntentBuilder intent = extrasBuilder.applyExtras();
                    NewsActivity.launch(intent);
                    // Logged with source type 0; the return stops the URL-based routing from
                    // opening a second page.
                    ActionLogger.logCardAction(getPageEnumId3(host.activity), card, 0, null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(eventName) || commentCount != -1) {
            openRelatedDoc(docid, channelId, eventName, commentCount, url);
        } else {
            openDocPage(docid, activityId, url);
        }
    }

    /**
     * A host card of type "picture_gallery" skips the access check for "doc". Tracking parameters
     * come from url; doc(docid, activityId) passes null, so they stay null. A NewsActivity host
     * opens the doc as a push sub-doc when it has push meta, or from a copy of the host card
     * otherwise. Any other host opens it by doc id.
     */
    private void openDocPage(String docid, String activityId, String url) {
        if ((host.card != null && "picture_gallery".equals(host.card.cType)) || checkMethodAccess("doc")) {
            String actionSrc = null;
            String srcDocid = null;
            String impId = null;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Set<String> paramsSet = uri.getQueryParameterNames();
                String subValue;
                for (String key : paramsSet) {
                    subValue = uri.getQueryParameter(key);
                    switch (key) {
                        case "impid":
                            impId = subValue;
                            break;
                        case "actionSrc":
                            actionSrc = subValue;
                            break;
                        case "srcDocid":
                            srcDocid = subValue;
                            break;
                    }
                }
            }
            // The page id is computed from the copied host content before its id is swapped, so
            // the topic check still describes the host card.
            Card card = new Card();
            card.copyContent((Card) host.card, false);
            int page = getPageEnumId3(host.activity);
            if (isTopicCard(card)) {
                page = 83;//special case
            }
            // When the target differs from the host card, the copied cType described the host
            // card, so it is cleared along with the id change.
            if (!TextUtils.equals(card.id, docid)) {
                card.id = docid;
                card.cType = "";
            }

            if (host.activity instanceof NewsActivity) {
                NewsActivity newsActivity = (NewsActivity) host.activity;
                PushMeta meta = newsActivity.getPushMeta();
                if (meta != null) {
                    // Copies the push fields onto a new PushMeta whose rid is the current doc id,
                    // so the opened doc is reported as a sub-doc of the current push page.
                    PushMeta newMeta = new PushMeta();
                    newMeta.rstype = meta.rstype;
                    newMeta.PT = meta.PT;
                    newMeta.rid = newsActivity.getDocId();
                    newMeta.log_meta = meta.log_meta;
                    newMeta.pid = meta.pid;
                    newMeta.rtype = meta.rtype;
                    pushTopicSubDoc(docid, newMeta, null);
                    NewsIntentBuilder intent = new NewsIntentBuilder(host.activity)
                            .setPushMeta(newMeta)
                            .setDocId(docid)
                            .setActionSource(actionSrc)
                            .setSourceDocId(srcDocid)
                            .setImpressionId(impId)
                            .applyExtras();
                    NewsActivity.launch(intent);
                } else {
                    // With no push meta, opens the copied card at index 0 with source type 7 as a
                    // news page.
                    NewsIntentBuilder intent = new NewsIntentBuilder(newsActivity)
                            .setCard(card)
                            .setIndex(0)
                            .setSourceType(7)
                            .setPageType(Card.PageType.News)
                            .setActionSource(actionSrc)
                            .setSourceDocId(srcDocid)
                            .setImpressionId(impId)
                            .applyExtras();
                    NewsActivity.launch(intent);
                }
                ActionLogger.logCardAction(page, card, ((NewsActivity) host.activity).mSourceType, null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            } else {
                NewsIntentBuilder extrasBuilder = new NewsIntentBuilder(host.activity)
                        .setDocId(docid)
                        .setActionSource(actionSrc)
                        .setSourceDocId(srcDocid)
                        .setImpressionId(impId);
                if (host.activity instanceof HipuWebViewActivity) {
                    HipuWebViewActivity webViewActivity = (HipuWebViewActivity) host.activity;
                    if (webViewActivity.mSourceType == 35) {
                        extrasBuilder.setSourceType(35);
                        PushMeta meta = webViewActivity.mPushMeta;
                        if (meta != null) {
                            extrasBuilder.setPushMeta(meta);
                        }
                    }
                }
                NewsIntentBuilder intent = extrasBuilder.applyExtras();
                NewsActivity.launch(intent);
                ActionLogger.logCardAction(getPageEnumId3(host.activity), card, 0, null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            }

            ContentValues values = new ContentValues();
            values.put("type", "doc");
            values.put("activityId", activityId);
            // Every path through this method records the same click analytics and action 3074
            // tagged "doc".
            Analytics.trackEventPage(host.activity, "clickActivity", "activityPage");
            ActionLogger.logAction(3074, "doc");
        }
    }

    /**
     * Does nothing unless access to "doc" is granted and the host is a NewsActivity; other hosts
     * return before anything is logged. Push meta with a non-empty rstype, or source type 14,
     * opens the doc with source type 30 and a copied push meta. Otherwise it opens with source
     * type 7 and the current card's log meta. Then the click is tracked and a card action is
     * logged.
     */
    private void openRelatedDoc(String docId, String channelId, String eventName, int commentCount, String url) {
        if (!checkMethodAccess("doc")) {
            return;
        }
        if (!(host.activity instanceof NewsActivity)) {
            return;
        }
        NewsActivity activity = (NewsActivity) host.activity;
        Card currentCard = (Card) host.card;
        PushMeta meta = activity.getPushMeta();
        int sourceType = activity.mSourceType;
        activity.getDocId();
        LogWrapper.logError(tag, "show related doc:" + docId);
        String actionSrc = null;
        String srcDocid = null;
        String impId = null;
        // Tracking parameters come only from url; the overload doc(docId, channelId, eventName,
        // commentCount) passes null, leaving them null.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Set<String> paramsSet = uri.getQueryParameterNames();
            String subValue;
            for (String key : paramsSet) {
                subValue = uri.getQueryParameter(key);
                switch (key) {
                    case "impid":
                        impId = subValue;
                        break;
                    case "actionSrc":
                        actionSrc = subValue;
                        break;
                    case "srcDocid":
                        srcDocid = subValue;
                        break;
                }
            }
        }
        if ((meta != null && !TextUtils.isEmpty(meta.rstype)) || sourceType == 14) {
            NewsIntentBuilder builder = new NewsIntentBuilder(activity)
                    .setSourceType(30)
                    .setDocId(docId)
                    .setActionSource(actionSrc)
                    .setSourceDocId(srcDocid)
                    .setImpressionId(impId);
            if (meta != null) {
                // Copies five push fields, without rtype, and points rid at the current doc before
                // reporting the sub-doc click.
                PushMeta newMeta = new PushMeta();
                newMeta.rstype = meta.rstype;
                newMeta.PT = meta.PT;
                newMeta.rid = activity.getDocId();
                newMeta.log_meta = meta.log_meta;
                newMeta.pid = meta.pid;
                builder.setPushMeta(newMeta);
                pushTopicSubDoc(docId, newMeta, eventName);
            }

            NewsIntentBuilder intent = builder.applyExtras();
            NewsActivity.launch(intent);
        } else {
            // setImpressionId is called twice: first with the current card's impId, then with the
            // URL's impid, which is applied second.
            NewsIntentBuilder builder = new NewsIntentBuilder(activity)
                    .setDocId(docId)
                    .setIndex(0)
                    .setSourceType(7)
                    .setLogMeta(currentCard != null ? currentCard.log_meta : null)
                    .setImpressionId(currentCard != null ? currentCard.impId : null)
                    .setPageType(Card.PageType.News)
                    .setActionSource(actionSrc)
                    .setSourceDocId(srcDocid)
                    .setVideoLive(currentCard instanceof VideoLiveCard)
                    .setImpressionId(impId);
            // Only a positive count is forwarded; the -1 default and 0 are both left out.
            if (commentCount > 0) {
                builder.setCommentCount(commentCount);
            }
            NewsIntentBuilder intent = builder.applyExtras();
            NewsActivity.launch(intent);
        }
        // Analytics fields are only filled and sent when there is a current card; eventName is
        // used as the event name as given, even when null.
        ContentValues values = new ContentValues();
        if (currentCard != null) {
            values.put("srcDoc", currentCard.id);
            values.put("docid", docId);
            if (!TextUtils.isEmpty(channelId)) {
                values.put("channelId", channelId);
            }
            if (!TextUtils.isEmpty(currentCard.log_meta)) {
                values.put("logmeta", currentCard.log_meta);
            }
            if (!TextUtils.isEmpty(currentCard.impId)) {
                values.put("impid", currentCard.impId);
            }
            values.put("itemid", currentCard.id);
            LogWrapper.logError(tag, "event name:" + eventName);
            Analytics.trackEvent(activity, eventName, actionSrc, values);
        }
        if (host.card != null) {
            int page = getPageEnumId3(host.activity);
            // "videotopic" in any letter case gives page 69 and takes precedence over the
            // topic-card id 83.
            if ("videotopic".equalsIgnoreCase(eventName)) {
                page = 69;//special case
            } else if (isTopicCard(currentCard)) {
                page = 83;//special case
            }
            if (host.activity instanceof NewsActivity) {
                ActionLogger.logCardAction(page, currentCard, ((NewsActivity) host.activity).mSourceType, null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            } else {
                ActionLogger.logCardAction(page, currentCard, 0, null, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            }
        }
    }

    /**
     * Has no URL, so the opened page gets no actionSrc, srcDocid or impid.
     */
    @JavascriptInterface
    public void doc(String docid, String activityId) {
        openDocPage(docid, activityId, null);
    }

    /**
     * Has no URL, so only the current card's log meta and impression id reach the new page.
     */
    @JavascriptInterface
    public void doc(String docId, String channelId, String eventName, int commentCount) {
        openRelatedDoc(docId, channelId, eventName, commentCount, null);
    }

    /**
     * A query flag yd_interceptback selects the web view variant; by Android's rule, only a value
     * of "false" or "0" counts as false, and a missing flag gives false. The host card's impId and
     * log_meta are forwarded when a card is present.
     */
    @JavascriptInterface
    public void link(String url, String toolbarType) {
        if (checkMethodAccess("link") && !TextUtils.isEmpty(url)) {
            String impid = null;
            String logmeta = null;
            Card card = (Card) host.card;
            if (card != null) {
                impid = card.impId;
                logmeta = card.log_meta;
            }
            Uri uri = Uri.parse(url);
            boolean realHandle = uri.getBooleanQueryParameter("yd_interceptback", false);
            if (realHandle) {
                InterceptBackWebViewActivity.launch(new InterceptBackWebViewActivity.IntentBuilder(host.activity).url(url).toolbarType(toolbarType).impId(impid).logMeta(logmeta));
            } else {
                HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(host.activity).url(url).toolbarType(toolbarType).impId(impid).logMeta(logmeta));
            }
            Analytics.trackEventPage(host.activity, "clickActivity", "activityPage");
            ActionLogger.logAction(3074, "link");
        }
    }

    /**
     * Passes which as null, so this form never takes the "film" branch.
     */
    @JavascriptInterface
    public void channel(String channelId, String channelname) {
        channel(channelId, channelname, null);
    }

    /**
     * "film" opens the navigation channel page directly. For other values, a user group for the
     * current appId with docBookable set routes through openDocRelatedChannel after refreshing app
     * info. Every other case goes to openChannelPage. The click is logged only when channelId is
     * non-empty.
     */
    @JavascriptInterface
    public void channel(String channelId, String channelname, String which) {
        if (!checkMethodAccess("channel")) {
            return;
        }

        LogWrapper.logError(tag, "show recommend Channel: \nchannelId=" + channelId + "  channelname=" + channelname);
        if ("film".equals(which)) {
            NaviChannelActivity.launchActivity(host.activity, channelId);
        } else {
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().appId);
            if (group != null && group.docBookable) {
                AppInfoManager.getInstance().refresh();
                AppInfoManager.getInstance().addTag("search_doc_tag");

                openDocRelatedChannel(channelId, channelname);
            } else {
                openChannelPage(channelId, channelname, which);
            }
        }

        if (!TextUtils.isEmpty(channelId)) {
            Analytics.trackEventPage(host.activity, "clickActivity", host.url);
            ActionLogger.logAction(3074, "channelId:" + channelId + "  name:" + channelname);
        }
    }

    /**
     * The local tag shadows the log-tag field. An empty channelId gives source type 4, a keyword
     * search by channel name; otherwise source type 1 opens the channel by id.
     */
    private void openChannelPage(String channelId, String channelname, String which) {
        int tag = 1;
        if (TextUtils.isEmpty(channelId)) {
            tag = 4;
        }

        if ("film".equals(which)) {
            Intent intent = new Intent(host.activity, NaviChannelActivity.class);
            intent.putExtra("source_type", tag);
            if (tag == 4)
                intent.putExtra("keywords", channelname);
            else {
                intent.putExtra("channelid", channelId);
                intent.putExtra("channelname", channelname);
            }
            intent.putExtra("fromWebView", true);
            host.activity.startActivity(intent);
        } else {
            Channel channel = new Channel();
            channel.name = channelname;
            if (tag == 4) {
                ChannelNavigator.launchKeywordPage(host.activity, channelname, "", "webViewDiscover", "");
            } else {
                channel.id = channelId;
                ChannelNavigator.openChannelByTab(host.activity, channel, "webViewDiscover");
            }
        }
    }

    /**
     * Runs without an access check. A channel already known by fromId is used as found; otherwise
     * a new one with only name and fromId is opened. channelType is passed on as the navigation
     * source.
     */
    @JavascriptInterface
    public void channelNormal(String channelId, String channelName, String channelType) {
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelId;
        Channel oldChannel = ChannelManager.getInstance().findChannel(channel.fromId);
        if (oldChannel != null) {
            channel = oldChannel;
        }
        ChannelNavigator.openChannelByTab(host.activity, channel, channelType);
    }

    @JavascriptInterface
    public void apk(String url, String docId, String activityId) {
        if (!checkMethodAccess("apk") || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        AdDownloader.handleAdClick(host.activity, url, docId, uri.getLastPathSegment(), activityId);

        ContentValues values = new ContentValues();
        values.put("type", "apk");
        values.put("activityId", activityId);
        Analytics.trackEventPage(host.activity, "clickActivity", "activityPage");
        ActionLogger.logAction(3074, "apk");
    }

    /**
     * A public method but not a bridge entry, reached from channel(). Calls within 1000 ms of a
     * previous one, as judged by TimeUtils.isFastClick, return early. The channel id comes from a
     * known channel when that one has a non-empty id, or else falls back to fromId. Action 52 is
     * sent only when a host card exists; its page id comes from PageEnumProvider directly, unlike
     * getPageEnumId3.
     */
    public void openDocRelatedChannel(String channelId, String channelName) {
        if (TimeUtils.isFastClick(1000)) {
            return;
        }
        Channel channel = new Channel();
        channel.name = channelName;
        channel.fromId = channelId;

        Channel oldChannel = ChannelManager.getInstance().findChannel(channel.fromId);
        if (oldChannel != null && !TextUtils.isEmpty(oldChannel.id)) {
            channel.id = oldChannel.id;
        } else {
            channel.id = channel.fromId;
        }

        ChannelNavigator.openSearchChannel(host.activity, channel);

        Analytics.trackTap(host.activity, host.url);

        new UserActionReporter.ActionBuilder(3034).send();
        Analytics.trackClick(host.activity, "docRelateChannel");

        int page = 0;
        if (host.activity instanceof PageEnumProvider) {
            PageEnumProvider provider = (PageEnumProvider) host.activity;
            page = provider.getPageEnumId();
        }
        Card srcCard = new Card();
        if (host.card != null) {
            srcCard.groupId = host.card.groupId;
            srcCard.groupFromId = host.card.groupFromId;

            new UserActionReporter.ActionBuilder(52)
                    .setDocId(((Card) host.card).id)
                    .setPage(page)
                    .setChannelId(channel.id)
                    .setChannelFromId(channel.fromId)
                    .setChannelName(channel.name)
                    .setGroupFromId(srcCard.groupFromId)
                    .setGroupId(srcCard.groupId)
                    .setWord(channelName)
                    .send();
        }
    }

    /**
     * Always stores the layout and offset, even when bStart is false, so a later showSlideImages
     * can use them. The slideshow opens only when bStart is true and images() or image() has
     * already stored slideData.
     */
    @JavascriptInterface
    public void _picClickInfo(String picsInfo, int offset, boolean bStart) {
        picsInfoJson = picsInfo;
        picClickOffset = offset;

        if (slideData != null && bStart) {
            showSlideImages(slideData.images, slideData.index, slideData.total, slideData.extras);
        }
    }

    /**
     * Stores the request, then on the UI thread, where WebView.loadUrl must run, injects the
     * layout script and asks the page to handle the click. The script runs its body once, guarded
     * by android.imgInit. It records each div.img-wrap rectangle with top made page-relative by
     * adding scrollTop, and saves them as JSON in android.strPicsInfo. It also defines
     * showPic(index), which returns the centering margin or -1 when index is out of range.
     * Example: page height 800 and picture height 300 give a margin of 250.
     */
    @JavascriptInterface
    public void images(String[] images, int index, int total, int[] extras) {
        slideData = new SlideImageData(images, index, total, extras);

        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String preLoadScript = "javascript:if(android && !android.imgInit){android.scrollTop = document.body.scrollTop;android.picsInfo = function () {var contentPics = $('div').toArray().filter(function (x) {return x.classList.contains('img-wrap')});if (contentPics == undefined) {return undefined;}var arr = [];contentPics.forEach(function (p) {var rect = p.getBoundingClientRect();var scrollTop = document.body.scrollTop;var obj = {'left': rect.left, 'top': rect.top + scrollTop, 'width': rect.width, 'height': rect.height};arr.push(obj);});android.strPicsInfo = JSON.stringify({'pics':arr});return arr;}();android.pageHeight = document.documentElement.clientHeight;android.showPic = function (index) {if (index >= android.picsInfo.length || index < 0) {return -1;}" +
                        " var topMargin = (android.pageHeight - android.picsInfo[index].height) / 2;" +
                        " var offset = android.picsInfo[index].top - topMargin;" +
                        "offset = offset < 0 ? 0 : offset;" +
                        "return topMargin;};android.imgInit = true;};void(0);";
                host.webView.loadUrl(preLoadScript);
                WebViewScripts.callPicClick(host.webView, index, true);
            }
        });
    }

    /**
     * Same flow as images(), with the single image wrapped in a one-element array.
     */
    @JavascriptInterface
    public void image(String image, int index, int total, int[] extras) {
        LogWrapper.logError(tag, "show slide image:" + image + " index =" + index + "total=" +
                total);
        slideData = new SlideImageData(new String[]{image}, index, total, extras);
        host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String preLoadScript = "javascript:if(android && !android.imgInit){android.scrollTop = document.body.scrollTop;android.picsInfo = function () {var contentPics = $('div').toArray().filter(function (x) {return x.classList.contains('img-wrap')});if (contentPics == undefined) {return undefined;}var arr = [];contentPics.forEach(function (p) {var rect = p.getBoundingClientRect();var scrollTop = document.body.scrollTop;var obj = {'left': rect.left, 'top': rect.top + scrollTop, 'width': rect.width, 'height': rect.height};arr.push(obj);});android.strPicsInfo = JSON.stringify({'pics':arr});return arr;}();android.pageHeight = document.documentElement.clientHeight;android.showPic = function (index) {if (index >= android.picsInfo.length || index < 0) {return -1;}" +
                        " var topMargin = (android.pageHeight - android.picsInfo[index].height) / 2;" +
                        " var offset = android.picsInfo[index].top - topMargin;" +
                        "offset = offset < 0 ? 0 : offset;" +
                        "return topMargin;};android.imgInit = true;};void(0);";
                host.webView.loadUrl(preLoadScript);
                WebViewScripts.callPicClick(host.webView, index, true);
            }
        });
    }

    /**
     * Passes total -1 and no extras.
     */
    @JavascriptInterface
    public void image(String image, int index) {
        LogWrapper.logError(tag, "show slide image:" + image + " index =" + index);
        this.image(image, index, -1, null);
    }

    /**
     * Sends an empty image string; the page supplies only the index.
     */
    @JavascriptInterface
    public void image(int index) {
        LogWrapper.logError(tag, "show slide index =" + index);
        this.image("", index, -1, null);
    }

    /**
     * Width and height are doubled by the left shift before launch, for example 150 becomes 300.
     * The host card is attached as "news" when present; without one, only a warning is logged and
     * the player still opens.
     */
    @JavascriptInterface
    public void gif(String url, int width, int height) {
        if (!checkMethodAccess("gif") || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(host.activity, GifPlayerActivity.class);
        intent.putExtra("gif_url", url);
        intent.putExtra("width", width << 1);
        intent.putExtra("height", height << 1);
        Card card = (Card) host.card;
        if (card != null) {
            intent.putExtra("news", card);
        } else {
            LogWrapper.logWarning(tag, "Cannot call gif function if card is null.");
        }
        host.activity.startActivity(intent);
    }

    /**
     * Acts only when the host card is a ContentCard. Missing or empty imageUrls, or displayType 3
     * with fewer than 6 URLs, restores the list by re-parsing the card's full JSON. A parse
     * failure returns without launching. Width and height are passed unscaled.
     */
    @JavascriptInterface
    public void gif(String image, int width, int height, int[] extras) {
        if (!checkMethodAccess("gif")) {
            return;
        }
        Card card = (Card) host.card;
        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            if (contentCard.imageUrls == null || contentCard.imageUrls.size() < 1 || (contentCard.displayType == 3 && contentCard.imageUrls.size() < 6)) {
                try {
                    Card oriCard = CardParser.parse(NBSJSONObjectInstrumentation.init(contentCard.fullJsonContent));
                    if (oriCard instanceof ContentCard) {
                        contentCard.imageUrls = ((ContentCard) oriCard).imageUrls;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putIntArray("extra_info", extras);
            Intent launchIntent = SlideViewActivity.getLaunchIntent(host.activity, image, card, width, height, bundle);
            host.activity.startActivity(launchIntent);
        }
    }

    /**
     * Uses "top" as the toolbar type.
     */
    @JavascriptInterface
    public void link(String url) {
        link(url, "top");
    }

    /**
     * jsData is not read. Outside a NewsActivity only a warning is logged.
     */
    @JavascriptInterface
    public void moreComment(String jsData) {
        if (checkMethodAccess("moreComment")) {
            LogWrapper.logError(tag, "moreComment is called");
            if (host.activity instanceof NewsActivity) {
                NewsActivity newsActivity = (NewsActivity) host.activity;
                newsActivity.onCommentClicked(null);
                Analytics.trackClick(newsActivity, "docShowMoreComment");
            } else {
                LogWrapper.logWarning(tag, "Not in NewsActivity, moreComment call failed.");
            }
        }
    }

    /**
     * moreComment runs its own check, so both "commentView" and "moreComment" must be allowed for
     * anything to happen.
     */
    @JavascriptInterface
    public void commentView() {
        if (checkMethodAccess("commentView")) {
            LogWrapper.logError(tag, "show more comment called");
            moreComment(null);
        }
    }

    /**
     * The like is sent on the io scheduler and its result is observed on the Android main thread.
     */
    @JavascriptInterface
    public void like(String doc) {
        if (!checkMethodAccess("like") || TextUtils.isEmpty(doc)) {
            return;
        }
        new CommentLikeUseCase(Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CommentActionParams.builder().withDocId(doc).build());
    }

    /**
     * Runs without an access check but is recorded. Code 0 marks success and sets loadTime to the
     * time since the host was created. Any other code sets ready to false and leaves loadTime
     * unchanged. The web view is marked loaded in both cases.
     */
    @JavascriptInterface
    public void loadFinished(int code) {
        recordCall("loadFinished(" + code + ")");
        LogWrapper.logError(tag, "loadFinished is called.");
        boolean success = code == 0;
        if (success) {
            host.loadTime = System.currentTimeMillis() - host.createTime;
        }
        host.ready = success;
        host.webView.markContentLoaded();
    }

    /**
     * Reopens the current card with source type 6; docId only goes into the logged values. With no
     * current card, nothing happens.
     */
    @JavascriptInterface
    public void topicDoc(String docId, String topicJson) {
        if (!checkMethodAccess("topicDoc")) {
            return;
        }
        LogWrapper.logError(tag, "Show topic doc:" + docId);
        Card currentCard = (Card) host.card;
        if (currentCard != null) {
            NewsIntentBuilder intent = new NewsIntentBuilder(host.activity)
                    .setCard(currentCard)
                    .setIndex(0)
                    .setSourceType(6)
                    .setPageType(Card.PageType.News)
                    .setVideoLive(currentCard instanceof VideoLiveCard)
                    .applyExtras();
            NewsActivity.launch(intent);

            ContentValues values = new ContentValues();
            values.put("srcDoc", currentCard.id);
            values.put("docId", docId);
            ActionLogger.logEvent(3099, values);
            Analytics.trackEvent(host.activity, "topic_news", "topic", values);
        }
    }

    /**
     * Saves the sum of yesCount, noCount and 1 for the card with value 1 (yes 10 and no 5 give
     * 16), then sends a local broadcast carrying the doc id. Cards other than PKCard are ignored.
     */
    @JavascriptInterface
    public void vote() {
        if (!checkMethodAccess("vote")) {
            return;
        }
        Card card = (Card) host.card;
        if (card instanceof PKCard) {
            PKCard pkCard = (PKCard) card;
            int yesCount = pkCard.yesCount;
            int count = pkCard.noCount;
            yesCount += count + 1;
            HipuDBUtil.savePkVote(card.id, 1, yesCount);
            Intent vote = new Intent("com.wellatro.topicpkcardView");
            vote.putExtra("docid", card.id);
            LocalBroadcastManager.getInstance(host.activity).sendBroadcast(vote);
        }
    }

    /**
     * Not access-checked; forwards the page's text to the info log.
     */
    @JavascriptInterface
    public void printLog(String log) {
        LogWrapper.logInfo("js log", "web log:" + log);
    }

    @JavascriptInterface
    public void refresh() {
        if (!checkMethodAccess("refresh")) {
            return;
        }
        LogWrapper.logError(tag, "refresh called:");
        // Only a NewsActivity can refetch its document; other hosts log a warning.
        if (host.activity instanceof NewsActivity) {
            ((NewsActivity) host.activity).fetchDocContent();
        } else {
            LogWrapper.logWarning(tag, "Not in NewsActivity. refresh call failed.");
        }
    }

    /**
     * pos is not read; the content view always scrolls to the top.
     */
    @JavascriptInterface
    public void setScrollTop(int pos) {
        if (!checkMethodAccess("setScrollTop")) {
            return;
        }
        NewsContentView view = host.getContentView();
        if (view != null) {
            view.scrollToTop();
        } else {
            LogWrapper.logWarning(tag, "NewsContentView is null, skip setScrollTop called.");
        }
    }

    /**
     * Not access-checked; restores the last saved scroll position when a content view exists.
     */
    @JavascriptInterface
    public void scrollTo() {
        NewsContentView view = host.getContentView();
        if (view != null) {
            view.scrollToLastPos();
        } else {
            LogWrapper.logWarning(tag, "NewsContentView is null, skip scrollToLastPos called.");
        }
    }

    /**
     * Ignores the call when there is no activity or it is already finishing.
     */
    @JavascriptInterface
    public void back() {
        Activity activity = host.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.onBackPressed();
    }

    @JavascriptInterface
    public void resetPos() {
    }

    /**
     * Returns the host card's channelFromId, or null without a card; the thumb-up and thumb-down
     * logs pass this value as an argument.
     */
    private String currentMethodName() {
        final String methodName;
        Card card = (Card) host.card;
        if (null != card) {
            methodName = card.channelFromId;
        } else {
            methodName = null;
        }
        return methodName;
    }

    /**
     * The log branch is chosen from isUp before card.thumbUp() runs: an up card logs cancel event
     * 3080, otherwise action 34, marked from_push when the NewsActivity came from a push. The use
     * case then sends the action and may get a null lifecycle owner.
     */
    @JavascriptInterface
    public void thumbUpArticle(String jsData) {
        if (!checkMethodAccess("thumbUpArticle")) {
            return;
        }
        final String methodName = currentMethodName();
        final Card card = (Card) host.card;
        if (card != null) {
            if (card.isUp) {
                ActionLogger.logCardEvent(3080, null, card);
                Analytics.trackThumbUpCancel((Context) null);
            } else {
                ContentValues values = new ContentValues();
                if (host.activity instanceof NewsActivity && ((NewsActivity) host.activity).isFromPush()) {
                    values.put("click_source", "from_push");
                }
                ActionLogger.logArticleAction(34, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, card.id, methodName, card.log_meta,
                        card.impId, card.pageId, values);
                Analytics.trackThumbUp((Context) null);
            }
            card.thumbUp();
            new ThumbUpUseCase(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread())
                    .execute(CardActionParams.create(card, 0, card.channelId), new CallbackObserver<CardActionResult>() {
                    });
        }
    }

    /**
     * Mirrors thumbUpArticle with isDown: a down card logs 3086, otherwise action 34 with the card
     * type, before thumbDown() and the use case run.
     */
    @JavascriptInterface
    public void thumbDownArticle(String jsData) {
        if (!checkMethodAccess("thumbDownArticle")) {
            return;
        }
        final String methodName = currentMethodName();
        Card currentCard = (Card) host.card;
        if (currentCard != null) {
            if (currentCard.isDown) {
                ActionLogger.logCardEvent(3086, null, currentCard);
                Analytics.trackThumbDownCancel(null);
            } else {
                ActionLogger.logArticleActionWithType(34, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, currentCard.id, methodName, currentCard.log_meta,
                        currentCard.impId, currentCard.pageId, currentCard.cType, 0);
                Analytics.trackThumbDown((Context) null);
            }
            currentCard.thumbDown();
            ThumbDownUseCase useCase = new ThumbDownUseCase(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
            useCase.execute(CardActionParams.create(currentCard, 0, currentCard.channelId), new CallbackObserver());
        }
    }

    /**
     * Not access-checked. The click is tracked before the finishing check, so it is counted even
     * when nothing plays. Doc and channel ids come from the host card captured at call time, or
     * are null without one.
     */
    @JavascriptInterface
    public void playVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Card card = (Card) host.card;
        final Activity activity = host.activity;
        final String className = "video_play";
        Analytics.trackClick(activity, className);
        if (activity.isFinishing()) {
            return;
        }
        final String videoUrl = url;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String docId = null;
                String channelId = null;
                if (null != card) {
                    docId = card.id;
                    channelId = card.channelFromId;
                }
                VideoPlayActivity.playVideo(activity, videoUrl, docId, channelId);
            }
        });
    }

    /**
     * The toast is posted to the UI thread and dropped when the activity is finishing.
     */
    @JavascriptInterface
    public void toast(String msg) {
        if (!checkMethodAccess("toast")) {
            return;
        }
        Activity activity = host.activity;
        if (activity.isFinishing()) {
            return;
        }
        final String message = msg;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil2.show(message, true);
            }
        });
    }

    @JavascriptInterface
    public void reportContentType(int contentType) {
        if (!checkMethodAccess("reportContentType") || contentType != 30 || !(host.activity instanceof NewsActivity)) {
            return;
        }
        NewsActivity activity = (NewsActivity) host.activity;
    }

    /**
     * Fixed number returned to page script.
     */
    @JavascriptInterface
    public int getVersionCode() {
        return 53201;
    }

    /**
     * Finishes the host activity.
     */
    @JavascriptInterface
    public void close() {
        if (!checkMethodAccess("close")) {
            return;
        }
        host.activity.finish();
    }

    /**
     * Needs a host card with a non-empty id. The page and screen widths go to event 3044 and to a
     * "BadPageWidth" analytics event.
     */
    @JavascriptInterface
    public void contentWidth(int pageWidth, int screenWidth) {
        if (!checkMethodAccess("contentWidth")) {
            return;
        }
        Card currentCard = (Card) host.card;
        if (currentCard == null || TextUtils.isEmpty(currentCard.id)) {
            return;
        }

        Activity activity = host.activity;
        ContentValues values = new ContentValues();
        values.put("docid", currentCard.id);
        values.put("screenWidth", screenWidth);
        values.put("pageWidth", pageWidth);

        ActionLogger.logWidthEvent(3044, getPageEnumId3(activity), null, null, values);
        Analytics.trackEvent(activity, "BadPageWidth", "bad page width", values);
    }

    /**
     * Requires host.activity to be a FragmentActivity for the result cast. Image URLs are restored
     * as in gif(), but a parse failure here is ignored and the launch goes ahead. When
     * picsInfoJson holds an entry at index, a shared-image transition starts from the picture's
     * on-screen rectangle. Example: density 3, left 10, offset 200 and web view at (0,150) give x
     * 30 and y 750. When the slideshow returns RESULT_OK with data, its "key_slide_index" (default
     * -1) is passed back to the page.
     */
    private void showSlideImages(String[] images, int index, int total, int[] extras) {
        Card card = (Card) host.card;
        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            if (contentCard.imageUrls == null || contentCard.imageUrls.size() < 1 || (contentCard.displayType == 3 && contentCard.imageUrls.size() < 6)) {
                try {
                    Card oriCard = CardParser.parse(NBSJSONObjectInstrumentation.init(contentCard.fullJsonContent));
                    if (oriCard instanceof ContentCard) {
                        contentCard.imageUrls = ((ContentCard) oriCard).imageUrls;
                    }
                } catch (Exception e) {
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("extra_info", extras);
        Intent intent = SlideViewActivity.getLaunchIntent(host.activity, images, card, index, total, bundle);
        boolean canSupportTransition = false;
        if (!TextUtils.isEmpty(picsInfoJson)) {
            PicInfoList list = PicInfoList.parse(picsInfoJson);
            if (list != null && list.pics != null && list.pics.size() > index) {
                // The transition bitmap is decoded from the cache entry for images[0], whichever
                // index was clicked.
                String cachePath = CachePathUtil.getCachePath(images[0], 6, null);
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(cachePath);
                int[] loc = new int[2];
                host.webView.getLocationOnScreen(loc);
                int x = (int) (loc[0] + list.pics.get(index).left * DensityUtil.getDensity());
                int y = (int) (loc[1] + picClickOffset * DensityUtil.getDensity());

                int width = (int) (list.pics.get(index).width * DensityUtil.getDensity());
                int height = (int) (list.pics.get(index).height * DensityUtil.getDensity());
                canSupportTransition = ImageTransitionHelper.getInstance().startTransition(intent, bitmap, images[0], ImageView.ScaleType.CENTER_CROP, x, y, width, height);
            }
        }

        ActivityResultHelper.with((FragmentActivity) host.activity).startForResult(intent, new ActivityResultHelper.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                int index = -1;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            index = bundle.getInt("key_slide_index", -1);
                        }
                        WebViewScripts.callPicClick(host.webView, index, false);
                    }
                }
            }
        });
        // Suppresses the default window animation only when the shared-image transition started.
        if (canSupportTransition) {
            host.activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns 0 unless the activity is a HipuBaseAppCompatActivity, which is then cast to
     * PageEnumProvider; that cast requires such activities to implement the interface.
     */
    public int getPageEnumId3(Activity activity) {
        int type = 0;
        if (activity instanceof HipuBaseAppCompatActivity) {
            PageEnumProvider provider = (PageEnumProvider) activity;
            type = provider.getPageEnumId();
        }
        return type;
    }

    @Override
    public void init() {
    }

    /**
     * Returns null for hosts that are not LifecycleOwners; the value is handed straight to the
     * thumb use cases.
     */
    private LifecycleOwner getLifecycleOwner() {
        return host.activity instanceof LifecycleOwner ? (LifecycleOwner) host.activity : null;
    }

    /**
     * Not access-checked. It acts only for category "shortvideo" with a numeric talkId; a
     * non-numeric id is silently ignored.
     */
    @JavascriptInterface
    public void talk(String talkId, String category) {
        if (!TextUtils.isEmpty(talkId) &&
                TextUtils.equals(category, "shortvideo")) {
            try {
                int id = Integer.parseInt(talkId);
                TalkFeedActivity.launch(host.activity, id);
            } catch (NumberFormatException ignore) {
            }
        }
    }
}
