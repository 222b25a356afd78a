/*
 * Static entry points that turn a tapped or pushed Channel into the matching screen launch. The
 * three openChannel methods share one decision chain: a channel for which hasIdAndFromId holds
 * goes to the keyword page, a fromId accepted by isXimaChannel (or, in openChannelByTab only,
 * isMiguChannel) goes to that channel's own screen, and anything else is wrapped in a ChannelData
 * and opened in the single normal channel page. The app and channel ids attached to each launch
 * are read from the CommonBusinessModule singleton at call time, and newPushChannelIntent may
 * write defaults into it. subscribeToChannel either updates the group locally or asks the server
 * to create the channel, then sets the group's override fromId.
 */
package unnamed;

import javax.inject.Provider;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.request.CreateChannelRequest;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.FmChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushMiguChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleStockChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.TestChannelPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.VerticalPageActivity;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguNormalChannelActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelNavigator {

    /**
     * Does nothing when Channel.isWeMediaChannel rejects the channel; otherwise opens its profile
     * feed by fromId. tryOpenSpecialChannel repeats this check as its second branch.
     */
    public static void openWeMediaChannel(final Activity activity, Channel channel) {
        if (Channel.isWeMediaChannel(channel)) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
        }
    }

    /**
     * Gives tryOpenSpecialChannel the first chance, with isShortcut false and an empty meta. Only
     * if it launched nothing does the search result page open, with the channel name as query,
     * passing 4 for a channel with neither fromId nor id and 1 otherwise.
     */
    public static void openSearchChannel(final Activity activity, Channel channel) {
        if (!tryOpenSpecialChannel(activity, channel, false, "")) {
            if (StringUtils.isEmpty(channel.fromId) && StringUtils.isEmpty(channel.id)) {
                SearchResultPageActivity.launchForSearch(
                        activity, channel, 4, channel.name);
            } else {
                SearchResultPageActivity.launchForSearch(
                        activity, channel, 1, channel.name);
            }
        }
    }

    /**
     * Launches a screen and returns true for three kinds of channel, checked in this order: one
     * with a url, a we-media channel, or any channel while the shared module's channelId equals
     * Group.FROMID_VIDEO. Otherwise it returns false and launches nothing, so the caller can fall
     * back. The url branch wins even for a we-media channel.
     */
    private static boolean tryOpenSpecialChannel(final Activity activity, final Channel channel,
                                                 boolean isShortcut, String meta) {
        if (!StringUtils.isEmpty(channel.url)) {
            String url;
            // Appends header=2 as an extra query parameter. For example, page?a=1 becomes
            // page?a=1&header=2, while page becomes page?header=2.
            if (channel.url.contains("?")) {
                url = channel.url + "&header=2";
            } else {
                url = channel.url + "?header=2";
            }
            // isShortcut and meta reach only the web view builder; the other two branches ignore
            // them.
            HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(activity).url(url).toolbarType("transparent").isShortcut(isShortcut).logMeta(meta));
            return true;
        } else if (Channel.isWeMediaChannel(channel)) {
            ProfileFeedActivityV2.launchActivity(activity, channel.fromId);
            return true;
        } else if (Group.FROMID_VIDEO.equals(CommonBusinessModule.getInstance().channelId)) {
            launchKeywordPage(activity, channel.name, "", "", "token");
            return true;
        }
        return false;
    }

    /**
     * Builds KeywordData with sourceType 4 and the app and channel ids current in
     * CommonBusinessModule. Callers in this class pass the channel name as keyword and the fixed
     * string "token" as token.
     */
    public static void launchKeywordPage(Activity activity, String keyword, String extra, String backgroundColor, String token) {
        KeywordData keywordData = KeywordData.newBuilder()
                .keyword(keyword).token(token).extra(extra).backgroundColor(backgroundColor)
                .appId(CommonBusinessModule.getInstance().appId)
                .channelId(CommonBusinessModule.getInstance().channelId)
                .sourceType(4)
                .build();
        KeywordPageActivity.launch(activity, keywordData);
    }

    /**
     * Same chain as openChannelByTab but without the Migu step. The caller's meta, not a fixed
     * string, is recorded as instance source for Xima and normal channels. A null channel launches
     * nothing.
     */
    public static void openChannelWithTab(final Activity activity, final Channel channel, String tabName, String meta) {
        if (channel != null) {
            if (hasIdAndFromId(channel)) {
                launchKeywordPage(activity, channel.name, "", tabName, "token");
            } else if (isXimaChannel(channel)) {
                launchXimaChannel(activity, channel, tabName, meta);
            } else {
                // An empty tab name on the search result page is replaced by searchResultView, so
                // launches from that screen carry a non-empty tab name.
                if (StringUtils.isEmpty(tabName) && activity instanceof SearchResultPageActivity) {
                    tabName = "searchResultView";
                }
                ChannelData channelData = ChannelData.newBuilder()
                        .setChannel(channel)
                        .setAppId(CommonBusinessModule.getInstance().appId)
                        .setChannelId(CommonBusinessModule.getInstance().channelId)
                        .setTabName(tabName)
                        .setSourceType(1)
                        .setInstanceSource(meta)
                        .build();
                SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
            }
        }
    }

    /**
     * Chooses one of four launches: the keyword page when hasIdAndFromId holds, the Xima or Migu
     * channel screen for their fixed fromIds, or the normal channel page. The instance source for
     * the two special screens is "Tab". A null channel launches nothing.
     */
    public static void openChannelByTab(final Activity activity, final Channel channel, String tabName) {
        if (channel != null) {
            if (hasIdAndFromId(channel)) {
                launchKeywordPage(activity, channel.name, "", tabName, "token");
            } else if (isXimaChannel(channel)) {
                launchXimaChannel(activity, channel, tabName, "Tab");
            } else if (isMiguChannel(channel)) {
                launchMiguChannel(activity, channel, tabName, "Tab");
            } else {
                if (StringUtils.isEmpty(tabName) && activity instanceof SearchResultPageActivity) {
                    tabName = "searchResultView";
                }
                ChannelData channelData = ChannelData.newBuilder()
                        .setChannel(channel)
                        .setAppId(CommonBusinessModule.getInstance().appId)
                        .setChannelId(CommonBusinessModule.getInstance().channelId)
                        .setTabName(tabName)
                        .setSourceType(1)
                        .build();
                SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
            }
        }
    }

    /**
     * Like openChannelByTab with an empty tab but without the Migu step. The normal page gets
     * setOpenDefault(true) instead of a tab name. Passing "" to launchXimaChannel still lets it
     * substitute searchResultView when the activity is the search page.
     */
    public static void openChannelDefault(final Activity activity, final Channel channel) {
        if (channel != null) {
            if (hasIdAndFromId(channel)) {
                launchKeywordPage(activity, channel.name, "", "", "token");
            } else if (isXimaChannel(channel)) {
                launchXimaChannel(activity, channel, "", "Tab");
            } else {
                ChannelData channelData = ChannelData.newBuilder()
                        .setChannel(channel)
                        .setAppId(CommonBusinessModule.getInstance().appId)
                        .setChannelId(CommonBusinessModule.getInstance().channelId)
                        .setOpenDefault(true)
                        .setSourceType(1)
                        .build();
                SingleNormalChannelPageActivity.launchNormalChannelActivity(activity, channelData);
            }
        }
    }

    public static void onEmptyChannelClick(final Activity activity, final Channel channel) {
    }

    /**
     * instanceId becomes the tab name and defaults to searchResultView on the search page when
     * empty. The ChannelData is built as for a normal launch, but FmChannelPageActivity shows it.
     */
    public static void launchXimaChannel(Activity activity, Channel channel, String instanceId, String instanceSource) {
        String tabId = instanceId;
        if (StringUtils.isEmpty(tabId) && activity instanceof SearchResultPageActivity) {
            tabId = "searchResultView";
        }
        ChannelData channelData = ChannelData.newBuilder()
                .setChannel(channel)
                .setAppId(CommonBusinessModule.getInstance().appId)
                .setChannelId(CommonBusinessModule.getInstance().channelId)
                .setTabName(tabId)
                .setSourceType(1)
                .setInstanceSource(instanceSource)
                .build();
        FmChannelPageActivity.launchChannelActivity(activity, channelData);
    }

    /**
     * Same construction as launchXimaChannel, but MiguNormalChannelActivity opens the channel.
     */
    public static void launchMiguChannel(Activity activity, Channel channel, String instanceId, String instanceSource) {
        String tabId = instanceId;
        if (StringUtils.isEmpty(tabId) && activity instanceof SearchResultPageActivity) {
            tabId = "searchResultView";
        }
        ChannelData channelData = ChannelData.newBuilder()
                .setChannel(channel)
                .setAppId(CommonBusinessModule.getInstance().appId)
                .setChannelId(CommonBusinessModule.getInstance().channelId)
                .setTabName(tabId)
                .setSourceType(1)
                .setInstanceSource(instanceSource)
                .build();
        MiguNormalChannelActivity.launchChannelActivity(activity, channelData);
    }

    /**
     * Matches on fromId only; id, name and url are not consulted.
     */
    private static boolean isXimaChannel(Channel channel) {
        return StringUtils.isEqual(channel.fromId, "t19189");
    }

    /**
     * newPushChannelIntent compares against this same fromId literal to pick
     * PushMiguChannelPageActivity, so the two must change together.
     */
    private static boolean isMiguChannel(Channel channel) {
        return StringUtils.isEqual(channel.fromId, "t2214612");
    }

    /**
     * Looks the group up by the channel's id, not its fromId. A hit opens the home screen on that
     * group's fromId with this channel's fromId, passing false. A miss falls back to
     * openChannelByTab with no tab name. channel must be non-null because its id is read first.
     */
    public static void openGroupChannel(final Activity activity, final Channel channel) {
        Group group = ChannelManager.getInstance().getGroup(channel.id);
        if (group != null) {
            NavibarHomeActivity.launchToGroup(activity, group.fromId, channel.fromId, false);
        } else {
            openChannelByTab(activity, channel, "");
        }
    }

    /**
     * Unlike the channel builders, VerticalData receives only the shared channelId, not the appId.
     */
    public static void launchVerticalPage(Activity activity, String name, String backgroundColor, String token) {
        VerticalData verticalData = VerticalData.newBuilder()
                .name(name)
                .backgroundColor(backgroundColor)
                .token(token)
                .channelId(CommonBusinessModule.getInstance().channelId)
                .build();
        VerticalPageActivity.launch(activity, verticalData);
    }

    /**
     * Skips the keyword and Xima checks and hands myChannel straight to the stock page, marked
     * with sourceType 29 and the shortcut flag.
     */
    public static void launchStockChannel(Activity activity, Channel myChannel, boolean isShortcut) {
        ChannelData channelData = ChannelData.newBuilder()
                .setChannel(myChannel)
                .setAppId(CommonBusinessModule.getInstance().appId)
                .setChannelId(CommonBusinessModule.getInstance().channelId)
                .setSourceType(29)
                .setShortcut(isShortcut)
                .build();
        SingleStockChannelPageActivity.launch(activity, channelData);
    }

    // true when the channel has neither an id nor a fromId
    private static boolean hasIdAndFromId(Channel channel) {
        // Used as the first test in the three openChannel methods, so a channel without ids is
        // opened by name as a keyword page before any fromId test runs.
        return StringUtils.isEmpty(channel.id) && StringUtils.isEmpty(channel.fromId);
    }

    /**
     * The four test launchers only forward to TestChannelPageActivity and build no ChannelData.
     */
    public static void launchTestNewsList(Activity activity) {
        TestChannelPageActivity.launchNewsList(activity);
    }

    public static void launchTestAdList(Activity activity) {
        TestChannelPageActivity.launchAdList(activity);
    }

    public static void launchTestOppoList(Activity activity) {
        TestChannelPageActivity.launchOppoList(activity);
    }

    public static void launchTestFmList(Activity activity) {
        TestChannelPageActivity.launchFmList(activity);
    }

    /**
     * Returns the Intent without starting it, so the caller decides how to start or wrap it. The
     * data travels under push_news_list_data with source_type 11.
     */
    public static Intent newPushNewsListIntent(Context context, String channelId,
                                               String channelName, PushMeta pushMeta) {
        PushNewsListData data = new PushNewsListData(channelId, channelName, pushMeta);
        Intent intent = new Intent(context, PushNewsListPageActivity.class);
        intent.putExtra("push_news_list_data", data);
        intent.putExtra("source_type", 11);
        return intent;
    }

    /**
     * Builds, without starting, the Intent for a pushed channel. An id starting with "m" opens the
     * profile feed with source_type 35. Any other id, including an empty or null one, opens a push
     * channel page (the Migu variant for its fixed id) with a ChannelData of sourceType 26.
     */
    public static Intent newPushChannelIntent(Context context, String channelId,
                                              String channelName, PushMeta pushMeta) {
        Intent intent;
        if (!TextUtils.isEmpty(channelId) && channelId.startsWith("m")) {
            intent = new Intent(context, ProfileFeedActivityV2.class);
            intent.putExtra("source_type", 35);
            ProfileFeedActivityV2.encapsulateDataIntoLaunchIntent(intent, channelId);
        } else {
            // When both shared ids are still null, both are set to the same default before the
            // ChannelData reads them. The write stays in the singleton and is seen by every later
            // launch. If only one of them is null, neither is filled.
            if (CommonBusinessModule.getInstance().appId == null && CommonBusinessModule.getInstance().channelId == null) {
                CommonBusinessModule.getInstance().channelId = "g181";
                CommonBusinessModule.getInstance().appId = "g181";
            }
            if (TextUtils.equals("t2214612", channelId)) {
                intent = new Intent(context, PushMiguChannelPageActivity.class);
            } else {
                intent = new Intent(context, PushChannelPageActivity.class);
            }
            // The push supplies only an id and a name, so the same value fills both fromId and id
            // of this synthetic channel.
            Channel mChannel = new Channel();
            mChannel.fromId = channelId;
            mChannel.id = channelId;
            mChannel.name = channelName;
            ChannelData channelData = ChannelData.newBuilder()
                    .setChannel(mChannel)
                    .setPushMeta(pushMeta)
                    .setAppId(CommonBusinessModule.getInstance().appId)
                    .setChannelId(CommonBusinessModule.getInstance().channelId)
                    .setSourceType(26)
                    .build();
            // The push channel page reads the ChannelData under the channel_data key.
            intent.putExtra("channel_data", channelData);
        }
        return intent;
    }

    /**
     * Puts channelId into a group, preferring a local change. If the group already holds the
     * channel at index 0, 1 or 2, it only sets the group's override fromId and calls notifyChange.
     * Otherwise it asks the server to create and bind the channel at position 0 and, once a
     * non-empty list comes back, sets the override and refreshes ChannelManager. An empty
     * channelId does nothing.
     */
    public static void subscribeToChannel(final String groupId, final String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return;
        }

        if (!StringUtils.isEmpty(groupId)) {
            Channel channel = ChannelManager.getInstance().getChannel(channelId, groupId);
            // For example, a channel found at index 2 returns here with no request. At index 3, or
            // when the group does not contain it, the code goes on to the network request.
            if (channel != null && ChannelManager.getInstance().getIndex(groupId, channelId) < 3) {
                GroupChannelStore.getInstance().setOverrideFromId(groupId, channelId);
                GroupChannelStore.getInstance().notifyChange(groupId);
                return;
            }
        }

        // gid is the id of the user's group found by groupId, which may differ from groupId
        // itself. With no match, or no groupId, the app id from CommonBusinessModule is used.
        String gid = null;
        if (!StringUtils.isEmpty(groupId)) {
            Group group = GlobalDataCache.getInstance().getUserData().getGroupById(groupId);
            if (group != null) {
                gid = group.id;
            }
        }
        if (StringUtils.isEmpty(gid)) {
            gid = CommonBusinessModule.getInstance().appId;
        }

        // Requests exactly one fromId; bind 1, force 0 and position 0 are sent as fixed values.
        String[] ids = new String[1];
        ids[0] = channelId;
        CreateChannelRequest request = CreateChannelRequest.newBuilder()
                .bind(1)
                .force(0)
                .position(0)
                .fromIds(ids)
                .listType("channel_news_list")
                .groupId(gid)
                .build();

        // The method returns before the response arrives. Only onNext acts, so a failed request
        // changes nothing in either store.
        ServiceCache.create(ChannelApi.class).createChannel(request)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.ioThread())
                .map(ResponseMapper.mapResponse())
                .subscribe(new Observer<ChannelList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ChannelList channelList) {
                        handleResponse(channelList);
                    }

                    public void handleResponse(ChannelList channelList) {
                        List<Channel> list = channelList.channels;
                        // A null or empty channel list leaves the override and ChannelManager
                        // untouched.
                        if (list == null || list.isEmpty()) {
                            return;
                        }

                        // Without a groupId the override is stored under the fixed key "g181", the
                        // same value newPushChannelIntent uses as a default id.
                        String key = StringUtils.isEmpty(groupId) ? "g181" : groupId;
                        GroupChannelStore.getInstance().setOverrideFromId(key, channelId);

                        // Unlike the local path above, this path refreshes ChannelManager instead
                        // of calling notifyChange.
                        ChannelManager.getInstance().refresh();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
