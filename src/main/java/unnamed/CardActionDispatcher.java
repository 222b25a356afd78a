/*
 * Turns deep-link JSON messages, card actions and push extras into screen launches. openDeepLink
 * is the entry point: it picks a handler by the message type, and that handler builds Intents into
 * the shared static pendingIntents list. startPendingIntents then launches the whole list one
 * second later as one back stack and clears it. Preset and template routes do not open a page
 * directly. They bundle action records into an Intent for NavibarHomeActivity, which hands them
 * back to dispatchDeeplinkActions. Handlers either append to Intents already queued through
 * addPendingIntent or clear them first, which decides whether those earlier screens end up under
 * the target.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.replugin.liveplug.PluginRouterActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

@NBSInstrumented
public class CardActionDispatcher {
    /**
     * Static queue shared by every open route and by the delayed launchers. Intents added earlier
     * sit lower in the launched back stack. It is emptied only by clear(), by the routes that
     * reset it before adding, and by the delayed launch after it starts the activities.
     */
    private static List<Intent> pendingIntents = new ArrayList();

    /**
     * Lets a caller queue a screen, such as a home or list page, that should end up beneath
     * whatever target a later deep link opens.
     */
    public static void addPendingIntent(Intent intent) {
        pendingIntents.add(intent);
    }

    public static void clear() {
        pendingIntents.clear();
    }

    /**
     * The message's deep_message field holds a second JSON string, and that inner string is what
     * openDeepLink parses. It returns false when the field is missing or empty, or when the outer
     * string is not valid JSON.
     */
    public static boolean openDeepMessage(Activity activity, String jsonStr) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
            String deepLinkStr    = jsonObject.optString("deep_message");
            if (!TextUtils.isEmpty(deepLinkStr)) {
                return openDeepLink(activity, deepLinkStr);
            }

            return false;
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
            return false;
        }
    }

    /**
     * Parses a deep-link JSON message and opens the page its type asks for.
     */
    public static boolean openDeepLink(Activity activity, String longUrls) {
        // A false return means nothing was opened or scheduled: the JSON was invalid, parseFrom
        // rejected it, the type was unknown, or the chosen handler declined. OPEN_HOMEPAGE and
        // OPEN_PRESET can return true while their work still runs later.
        try {
            JSONObject msgJson = NBSJSONObjectInstrumentation.init(longUrls);
            DeepLinkMessage msg = new DeepLinkMessage();
            if (msg.parseFrom(msgJson)) {
                switch (msg.type) {
                    case "OPEN_URL":
                        // A message with no subType and one with an unknown subType both end in
                        // openUrl. Only the two zhibo subtypes and quora, which is matched without
                        // regard to case, take other routes.
                        if (TextUtils.isEmpty(msg.subType)) {
                            return openUrl(activity, msgJson);
                        } else if (TextUtils.equals(msg.subType, "zhibo_video")) {
                            return openZhibo(activity, msgJson);
                        } else if (TextUtils.equals(msg.subType, "zhibo_imagetext")) {
                            return openZhibo(activity, msgJson);
                        } else if ("quora".equalsIgnoreCase(msg.subType)) {
                            return openTopicWeb(activity, msgJson);
                        } else {
                            return openUrl(activity, msgJson);
                        }
                    case "CLICK_DOC":
                        return openDoc(activity, msgJson);
                    case "CREATE_CHANNEL":
                    case "CLICK_CHANNEL":
                        return openChannelDeepLink(activity, msgJson);
                    case "OPEN_HOMEPAGE":
                        // When tab_id is absent, "shouye" is used as the tab name. An unknown name
                        // makes openHomepageTab flush the queue instead of switching tabs.
                        openHomepageTab(activity, msgJson.optString("tab_id", "shouye"));
                        return true;
                    case "OPEN_PRESET":
                        return openPreset(activity, msg.presetId);
                    case "TEMPLATE":
                        return openTemplate(activity, msgJson);
                    case "CLICK_TALK":
                        return openTalk(activity, msgJson);
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return false;
    }

    /**
     * Needs both an action name and an actionParams object; without either it returns false. The
     * single action is stored as a JsonUtils record whose params are serialized to a string, so it
     * can travel inside a parcelable list extra.
     */
    private static boolean openTemplate(Activity activity, JSONObject msgJson) {
        if (msgJson == null) {
            return false;
        }
        String action = msgJson.optString("action");
        JSONObject params = msgJson.optJSONObject("actionParams");
        if (TextUtils.isEmpty(action) || params == null) {
            return false;
        }
        ArrayList<JsonUtils> actions = new ArrayList<>();
        JsonUtils jsonUtils   = new JsonUtils();
        jsonUtils.action = action;
        jsonUtils.params = params instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) params) : params.toString();
        actions.add(jsonUtils);
        Intent startIntent = new Intent(activity, NavibarHomeActivity.class);
        startIntent.setAction("com.wellatro.action.TEMPLATE_ACTION");
        // "deeplink_action_data" is the same extra key that dispatchDeeplinkActions reads, so the
        // home activity can replay this action after it starts.
        startIntent.putParcelableArrayListExtra("deeplink_action_data", actions);
        // Clearing first drops any queued screens, so the home activity started with this Intent
        // becomes the only one launched.
        pendingIntents.clear();
        pendingIntents.add(startIntent);
        startPendingIntents(activity, pendingIntents);
        return true;
    }

    /**
     * Returns true as soon as card, action and actionParams are all non-empty, even if parsing or
     * handling then throws. The exception is only logged. The handler is bound to refresh data
     * taken from the card before it handles the request.
     */
    public static boolean dispatchCardAction(Context context, Card card, String action, String actionParams) {
        if (card != null && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(actionParams)) {
            try {
                JSONObject params = NBSJSONObjectInstrumentation.init(actionParams);
                ActionFactory factory = new ActionFactory();
                ActionHandler handler = factory.createHandler(action);
                ActionRequest request = factory.createAction(action, null, params);
                handler.bind(RefreshData.fromCard(card), context);
                handler.handle(request);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
            return true;
        } else {
            return false;
        }
    }

    private static boolean openTalk(Activity activity, JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing talk_id becomes -1 and fails the check below, so only ids of zero or more
            // open the talk feed.
            int    talkId   = jsonObject.optInt("talk_id", -1);
            String talkName = jsonObject.optString("talk_name", "");
            if (talkId >= 0) {
                TalkInfo talkInfo = new TalkInfo();
                talkInfo.talkId = talkId;
                talkInfo.name = talkName;
                Intent intent = new Intent(activity, TalkFeedActivity.class);
                intent.putExtra("talk_info", talkInfo);
                pendingIntents.clear();
                pendingIntents.add(intent);
                startPendingIntents(activity, pendingIntents);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true right after it starts the request. The pages open later, inside the subscriber.
     */
    @SuppressLint("CheckResult")
    private static boolean openPreset(final Activity activity, final String presetId) {
        if (TextUtils.isEmpty(presetId)) {
            return false;
        }
        // The preset id is saved before the request runs, whether or not the request succeeds.
        // resolveRefreshData later reads it back for actions that ask to open in recommend.
        GlobalPrefs.getInstance().setDefaultChannelPresetId(presetId);
        ServiceCache.create(ChannelPackageApi.class)
                .getChannelPackage(presetId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.applyResultCheck())
                .map(new Function<JSONObject, ArrayList<JsonUtils>>() {
                    @Override
                    public ArrayList<JsonUtils> apply(JSONObject jsonObject) throws Exception {
                        ArrayList<JsonUtils> actionsList = new ArrayList<>();
                        if (jsonObject != null) {
                            JSONObject result = jsonObject.optJSONObject("result");
                            if (result != null) {
                                // transitionType joins every item's action with "|" in list order,
                                // including items later skipped for lacking params. Items with
                                // actions bottom_tab then doc give "bottom_tab" and then
                                // "bottom_tab|doc".
                                JSONArray items          = result.optJSONArray("items");
                                String    transitionType = "";
                                for (int i = 0; i < items.length(); i++) {
                                    JsonUtils data = new JsonUtils();
                                    data.action = items.optJSONObject(i).optString("action");
                                    if (!TextUtils.isEmpty(transitionType)) {
                                        transitionType += "|";
                                        transitionType += data.action;
                                    } else {
                                        transitionType = data.action;
                                    }

                                    JSONObject dataParams = items.optJSONObject(i).optJSONObject("actionParams");
                                    // An item goes into the dispatch list only when it has both a
                                    // non-empty action and an actionParams object.
                                    if (!TextUtils.isEmpty(data.action) && dataParams != null) {
                                        data.params = dataParams instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) dataParams) : dataParams.toString();
                                        actionsList.add(data);
                                    }
                                }
                                // The report records the preset id and the joined action names. It
                                // is built once per response that has a result object.
                                OnlineUserActionReport userActionReport =
                                        new OnlineUserActionReport();
                                userActionReport.userRiseCS = presetId;
                                userActionReport.transitionType = transitionType;
                                OnlineReportBuilder.ExposeLogBuilder builder = new OnlineReportBuilder.ExposeLogBuilder(27);
                                builder.setReport(userActionReport).build();
                            }
                        }
                        return actionsList;
                    }
                })
                .map(new Function<ArrayList<JsonUtils>, ArrayList<JsonUtils>>() {
                    @Override
                    public ArrayList<JsonUtils> apply(ArrayList<JsonUtils> jsonUtils) throws Exception {
                        // The comparator ranks any entry whose action is bottom_tab or channel
                        // ahead of an entry with another action. dispatchDeeplinkActions walks the
                        // list in order, so tab and channel switches are handled before the other
                        // actions. Lists of zero or one entry are left as they are.
                        if (jsonUtils.size() > 1) {
                            Collections.sort(jsonUtils, new Comparator<JsonUtils>() {
                                @Override
                                public int compare(JsonUtils o1, JsonUtils o2) {
                                    if (o1.action.equalsIgnoreCase("bottom_tab") || o1.action.equalsIgnoreCase("channel")) {
                                        return -1;
                                    } else if (o2.action.equalsIgnoreCase("bottom_tab") || o2.action.equalsIgnoreCase("channel")) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        }
                        return jsonUtils;
                    }
                })
                .subscribe(new Consumer<ArrayList<JsonUtils>>() {
                    @Override
                    public void accept(ArrayList<JsonUtils> dataList) throws Exception {
                        // When there is at least one action, the queue is replaced by a single
                        // home-activity Intent that carries the list. The home screen then runs
                        // the actions through dispatchDeeplinkActions.
                        if (!dataList.isEmpty()) {
                            Intent startIntent = new Intent(activity, NavibarHomeActivity.class);
                            startIntent.setAction("com.wellatro.action.PRESET_GEN_ACTION");
                            startIntent.putParcelableArrayListExtra("deeplink_action_data", dataList);
                            pendingIntents.clear();
                            pendingIntents.add(startIntent);
                            startPendingIntents(activity, pendingIntents);
                        } else {
                            // With no usable actions, and in the error branch below, whatever was
                            // queued before is still launched, so the deep link does not strand
                            // the user on the current screen.
                            flushPendingIntents(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        flushPendingIntents(activity);
                        LogUtils.logThrowable(throwable);
                    }
                });
        return true;
    }

    /**
     * Replays the action records stored in the "deeplink_action_data" extra. Each record has its
     * own try block, so one failing action is logged and the rest still run. It returns true
     * whenever the extra is present, even if the list is empty or every action failed, and false
     * only when the extra is absent or reading it throws.
     */
    public static boolean dispatchDeeplinkActions(Context context, Intent startIntent) {
        try {
            List<JsonUtils> actionsDataList = startIntent.getParcelableArrayListExtra("deeplink_action_data");
            if (actionsDataList != null) {
                ActionFactory factory = new ActionFactory();
                for (JsonUtils jsonUtils : actionsDataList) {
                    try {
                        ActionHandler handler = factory.createHandler(jsonUtils.action);
                        JSONObject    object  = JsonUtils.parseJsonObject(jsonUtils.params);
                        ActionRequest request = factory.createAction(jsonUtils.action, null, object);
                        handler.bind(resolveRefreshData(jsonUtils.action, request), context);
                        handler.handle(request);
                        // A handled bottom_tab action also saves its tab as the default preset
                        // bottom tab, but only when its request is a TabAction and its params
                        // parse.
                        if ("bottom_tab".equalsIgnoreCase(jsonUtils.action) && request instanceof TabAction) {
                            BottomTabAction.BottomTabData bottomTabData = ((TabAction) request).parseTabParams();
                            if (bottomTabData != null) {
                                GlobalPrefs.getInstance().setDefaultPresetBottomTab(bottomTabData.tab);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.logThrowable(e);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
        return false;
    }

    /**
     * Only doc, video and audio actions whose requests are the matching params builder can set
     * openInRecommend. Every other action gets fromDeeplink(34) with no preset id.
     */
    private static RefreshData resolveRefreshData(String action, ActionRequest actionRequest) {
        boolean openInRecommend = false;
        if ("doc".equalsIgnoreCase(action) && actionRequest instanceof DocumentDetailParamsBuilder) {
            openInRecommend = ((DocumentDetailParamsBuilder) actionRequest).createParams().openInRecommend;
        } else if ("video".equalsIgnoreCase(action) && actionRequest instanceof MediaPlayParamsBuilder) {
            openInRecommend = ((MediaPlayParamsBuilder) actionRequest).createParams().openInRecommend;
        } else if ("audio".equalsIgnoreCase(action) && actionRequest instanceof AlbumTrackDocParamsBuilder) {
            openInRecommend = ((AlbumTrackDocParamsBuilder) actionRequest).createParams().openInRecommend;
        }
        if (openInRecommend) {
            // Adds the preset id that openPreset saved, so the opened page can be tied to that
            // preset.
            return RefreshData.fromDeeplink(34, GlobalPrefs.getInstance().getDefaultChannelPresetId());
        } else {
            return RefreshData.fromDeeplink(34);
        }
    }

    /**
     * Launches whatever is queued, unless the current activity is the home activity, where it does
     * nothing. With an empty queue it throws when debug logging is on; otherwise
     * startPendingIntents ignores the empty list.
     */
    public static void flushPendingIntents(Activity activity) {
        if (!(activity instanceof NavibarHomeActivity)) {
            if (pendingIntents.isEmpty() && LogUtils.isDebugEnabled()) {
                throw new RuntimeException("target intent is empty!");
            }
            startPendingIntents(activity, pendingIntents);
        }
    }

    private static void openHomepageTab(final Activity activity, final String tabId) {
        // fromString is called again in each branch to get the same tab for the switch or the
        // launch.
        if (BottomTabType.fromString(tabId) == BottomTabType.NONE) {
            flushPendingIntents(activity);
        } else if (activity instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) activity).switchToBottomTabWith(BottomTabType.fromString(tabId));
        } else {
            // Outside the home activity, the launch waits one second, as the queued launches do.
            // It then opens the home screen on the tab and finishes the current activity without a
            // transition animation.
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavibarHomeActivity.launchToTab(activity, BottomTabType.fromString(tabId));
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                }
            }, 1000L);
        }
    }

    /**
     * Appends to the queue without clearing it. docData is accepted but not used in building the
     * immerse Intent.
     */
    private static void openMicroVideo(Activity activity, String docId, String docData) {
        pendingIntents.add(new ImmerseLauncher(activity, 5).setDocId(docId).buildIntent());
        startPendingIntents(activity, pendingIntents);
    }

    /**
     * The typed handler runs only after any queued Intents have been started. With an empty queue
     * it runs at once on the calling thread. Unknown types do nothing but still launch the queue.
     */
    public static void openTypedAction(final Activity activity, final JSONObject activityParams, final String docId, final String type) {
        startIntentsThen(activity, pendingIntents, new Runnable() {
            @Override
            public void run() {
                // Each type binds its own handler and feeds it either the message's actionParams
                // object or the docId. The fm handler gets fromDeeplink(2) where the others get
                // fromDeeplink(34).
                switch (type) {
                    case "tv":
                        MiguTvAction tvAction = new MiguTvAction();
                        tvAction.bind(RefreshData.fromDeeplink(34), activity);
                        tvAction.handle(new RawParamsBuilder(activityParams.optJSONObject("actionParams")));
                        break;
                    case "novel":
                        ShareAction shareAction = new ShareAction();
                        shareAction.bind(RefreshData.fromDeeplink(34), activity);
                        shareAction.handle(new StringParamsBuilder(docId));
                        break;
                    case "fm":
                        AudioAlbumActionHandler actionHandler = new AudioAlbumActionHandler();
                        actionHandler.bind(RefreshData.fromDeeplink(2), activity);
                        actionHandler.handle(
                                new AlbumTrackParamsBuilder(docId, activityParams.optJSONObject("actionParams")));
                        break;
                    case "comic":
                        ComicAlbumAction catalogAction = new ComicAlbumAction();
                        catalogAction.bind(RefreshData.fromDeeplink(34), activity);
                        catalogAction.handle(
                                new ComicCatalogAction(docId, activityParams.optJSONObject("actionParams")));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the url field in the topic web page, stacked on top of any queued Intents. A missing
     * or empty url returns false and leaves the queue as it is.
     */
    public static boolean openTopicWeb(Activity activity, JSONObject msgJson) {
        if (msgJson != null) {
            String url = msgJson.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = TopicWebActivity.generateIntent(activity, url);
                pendingIntents.add(intent);
                startPendingIntents(activity, pendingIntents);
                return true;
            }
        }
        return false;
    }

    /**
     * When called from the home activity, the Intent carries the full message JSON and the
     * from-home flag. From any other activity it carries only the doc id and source type 34.
     */
    private static void openDocument(Activity activity, String docId, String docData) {
        if (activity instanceof NavibarHomeActivity) {
            pendingIntents.add(new NewsIntentBuilder(activity).setDocId(docId).setFromHome(true).setDocJson(docData).getIntent());
        } else {
            pendingIntents.add(new NewsIntentBuilder(activity).setDocId(docId)
                    .setSourceType(34)
                    .getIntent());
        }
        startPendingIntents(activity, pendingIntents);
    }

    /**
     * Reads the generated actions from ChannelUtils instead of a message. It returns true whenever
     * that map is non-empty, even if it holds neither a channel nor a doc key. Unlike the
     * deep-link routes, it acts right away and does not use the pending queue.
     */
    public static boolean openPushExtras(Context context) {
        Map<String, String> genActions = ChannelUtils.getGenActions();
        if (genActions != null && !genActions.isEmpty()) {
            //跳转channel
            if (genActions.containsKey("channel")) {
                String channelId = genActions.get("channel");
                ChannelNavigator.subscribeToChannel("g181", channelId);
            }
            //跳转doc
            if (genActions.containsKey("doc")) {
                String docId = genActions.get("doc");
                if (!TextUtils.isEmpty(docId)) {
                    // The doc is launched at once through NewsActivity.launch. A present but empty
                    // doc id is skipped.
                    NewsActivity.launch(new NewsIntentBuilder(context).setDocId(docId)
                            .setSourceType(34).applyExtras());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the channel fields out of the message. Absent fields become empty strings through
     * optString, and an empty channel_id makes openChannel return false.
     */
    public static boolean openChannelDeepLink(Activity activity, JSONObject msgJson) {
        if (msgJson == null) {
            return false;
        }
        String channelId    = msgJson.optString("channel_id");
        String channelName  = msgJson.optString("channel_name");
        String channelCover = msgJson.optString("channel_cover");
        String channelDesc  = msgJson.optString("channel_summary");
        String channelType  = msgJson.optString("channel_type");
        String channelUrl   = msgJson.optString("url");
        String channelPage  = msgJson.optString("page");
        String channelStyle = msgJson.optString("channel_style");
        return openChannel(activity, channelId, channelName, channelCover, channelDesc, channelType, channelUrl, channelPage
                , channelStyle);
    }

    /**
     * Branch order sets the target: a theme sub-channel opens first, then a we-media channel, then
     * a non-empty url, then page "main", and the search result page is the fallback. Each branch
     * returns true; only an empty channelId gives false.
     */
    private static boolean openChannel(Activity activity, String channelId, String channelName, String channelCover, String channelDesc, String channelType, String channelUrl, String channelPage
            , String channelStyle) {
        if (!TextUtils.isEmpty(channelId)) {
            Channel channel = new Channel(channelId, channelName, channelType, channelDesc);
            channel.url = channelUrl;
            // fromId is set to the channel id. The profile, immersive and from_id extras below
            // read the id from it.
            channel.fromId = channelId;
            channel.image = channelCover;
            if (Channel.isThemeSubChannel(channel)) {
                if ("immersive".equalsIgnoreCase(channelStyle)) {
                    openImmersiveChannel(activity, channel);
                } else {
                    Intent intent = SimpleThemeChannelActivity.generateIntent(activity, channel, 0, 1);
                    intent.putExtra("channel", channel);
                    pendingIntents.add(intent);
                    startPendingIntents(activity, pendingIntents);
                }

                return true;
            } else if (Channel.isWeMediaChannel(channel)) {
                Intent intent = new Intent(activity, ProfileFeedActivityV2.class);
                intent.putExtra("profile_id", channel.fromId);
                pendingIntents.add(intent);
                startPendingIntents(activity, pendingIntents);
                return true;
            } else if (!TextUtils.isEmpty(channelUrl)) {
                Intent intent = new Intent(activity, HipuWebViewActivity.class);
                // Adds header=2 with the right separator: a url "page" becomes "page?header=2",
                // and "page?id=1" becomes "page?id=1&header=2".
                intent.putExtra("url", channelUrl.contains("?") ? channelUrl + "&" + "header=2" : channelUrl + "?" + "header=2");
                intent.putExtra("webview_toolbar_type", "transparent");
                pendingIntents.add(intent);
                startPendingIntents(activity, pendingIntents);
                return true;
            } else if ("main".equals(channelPage)) {
                // The "main" page goes straight to the home activity's channel and skips the
                // pending queue. Any queued Intents stay queued for a later launch.
                NavibarHomeActivity.launchToChannel(activity, channelId, false);
                if (!(activity instanceof NavibarHomeActivity)) {
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                }
                return true;
            } else {
                Intent intent = new Intent(activity, SearchResultPageActivity.class);
                intent.putExtra("channel", channel);
                intent.putExtra("source_type", 1);
                pendingIntents.add(intent);
                startPendingIntents(activity, pendingIntents);
                return true;
            }
        }
        return false;
    }

    /**
     * A blank Card is built only to fill the card, impid and logmeta extras. The immersive video
     * screen gets its content from the channel id and the data source value 2.
     */
    private static void openImmersiveChannel(Activity activity, @NonNull Channel channel) {
        Card card = new Card();
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("source_type", 1);
        intent.putExtra("channelid", channel.fromId);
        intent.putExtra("video_live", true);
        intent.putExtra("scroll_to_comment", false);
        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.log_meta);
        intent.putExtra("immerse_data_source", 2);
        intent.putExtra("immerse_title", channel.name);
        intent.putExtra("from_id", channel.fromId);
        pendingIntents.add(intent);
        startPendingIntents(activity, pendingIntents);
    }

    /**
     * Falls back to opening the message url in a web view when the zhiboplug plugin is not
     * installed. It also falls back for the imagetext type when the update check, called with 120,
     * says the plugin needs an update.
     */
    public static boolean openZhibo(Activity activity, JSONObject msgJson) {
        if (msgJson == null) {
            return false;
        }
        //插件未安装
        else if (!RePlugin.isPluginInstalled("zhiboplug")) {
            return openUrl(activity, msgJson);
        }

        String docId = msgJson.optString("docid");
        String type  = msgJson.optString("type");

        if (TextUtils.equals("zhibo_imagetext", type)) {
            if (PluginDownloadManager.isPluginUpdateNeeded("zhiboplug", 120)) {
                return openUrl(activity, msgJson);
            }
        }

        // The plugin router receives only the doc id and the message type, packed in a Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("docid", docId);
        bundle.putString("plugin_type", type);

        return openPluginActivity(activity, bundle);
    }

    /**
     * Returns false only for a null bundle. Otherwise the router Intent is stacked on top of any
     * queued Intents.
     */
    public static boolean openPluginActivity(Activity activity, Bundle bundle) {
        if (null == bundle) {
            return false;
        }
        Intent intent = PluginRouterActivity.generateLaunchIntentWithBundle(activity, bundle);
        pendingIntents.add(intent);
        startPendingIntents(activity, pendingIntents);
        return true;
    }

    /**
     * Returns false and queues nothing when the message or its url field is missing or empty.
     */
    public static boolean openUrl(Activity activity, JSONObject msgJson) {
        if (msgJson != null) {
            String url = msgJson.optString("url");
            if (!TextUtils.isEmpty(url)) {
                openWebView(activity, url);
                return true;
            }
        }
        return false;
    }

    private static void openWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        pendingIntents.add(intent);
        startPendingIntents(activity, pendingIntents);
    }

    /**
     * A micro video_type wins over the type field, and both are checked before docId. So micro and
     * typed docs open even with an empty doc id, while a plain doc needs one. The sticky
     * AdMessageEvent is posted only on the paths that open something.
     */
    public static boolean openDoc(Activity activity, JSONObject msgJson) {
        if (msgJson != null) {
            String docId   = msgJson.optString("docid");
            String type    = msgJson.optString("type");
            String docData = NBSJSONObjectInstrumentation.toString(msgJson);

            if ("micro".equalsIgnoreCase(msgJson.optString("video_type"))) {
                openMicroVideo(activity, docId, docData);
            } else if ("tv".equals(type) || "novel".equals(type) || "fm".equals(type) || "comic".equals(type)) {
                openTypedAction(activity, msgJson, docId, type);
            } else if (!TextUtils.isEmpty(docId)) {
                openDocument(activity, docId, docData);
            } else {
                return false;
            }

            // Sticky posting keeps the event so a subscriber that registers later, such as one on
            // the newly started screen, still receives the doc id.
            EventBus.getDefault().postSticky(new AdMessageEvent(docId));
            return true;
        }
        return false;
    }

    /**
     * Posts the launch one second later and returns at once. The queue is checked again when the
     * delayed task runs because clear() or another route may have emptied it in between.
     */
    private static void startPendingIntents(final Activity activity, final List<Intent> intentsList) {
        if (!intentsList.isEmpty()) {
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!intentsList.isEmpty()) {
                        try {
                            // startActivities puts the last Intent on top, so the most recently
                            // queued target is shown and earlier ones lie beneath it. Any launch
                            // failure is printed and the queue is still cleared below.
                            activity.startActivities(intentsList.toArray(new Intent[intentsList.size()]));
                            // The current activity is finished without animation, unless it is the
                            // home activity, which stays as the base of the new stack.
                            if (!(activity instanceof NavibarHomeActivity)) {
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clears the shared static list, not only the list passed in, so any
                        // Intent queued during the delay is dropped too.
                        pendingIntents.clear();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Same delayed launch as startPendingIntents, but it also runs a follow-up task. If the queue
     * is empty at call time or after the delay, the task still runs. When the launch throws before
     * reaching it, the task is skipped.
     */
    private static void startIntentsThen(final Activity activity, final List<Intent> intentsList, final Runnable then) {
        if (intentsList.isEmpty()) {
            if (then != null) {
                then.run();
            }
        } else {
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!intentsList.isEmpty()) {
                        try {
                            activity.startActivities(intentsList.toArray(new Intent[intentsList.size()]));
                            if (then != null) {
                                // The follow-up runs after the new activities start but before the
                                // current one finishes, so it can still use the current activity
                                // as its context.
                                then.run();
                            }
                            if (!(activity instanceof NavibarHomeActivity)) {
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pendingIntents.clear();
                    } else if (then != null) {
                        then.run();
                    }
                }
            }, 1000L);
        }
    }
}
