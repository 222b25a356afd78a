/*
 * Presenter for one message-center tab, where the tab name picks the interaction or the
 * notification half of every loaded result. start asks initialLoader for stored messages and falls
 * back to refresh when the tab's half is empty; both paths split results with MessageBuckets, save
 * the chosen messages under the request key and hand the matching cards to the view. The click
 * handlers route each message type to a screen and report analytics events, and destroy disposes
 * both loaders.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.message.presentation.ui.NestedUserActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageCenterPresenter implements MessageCenterContract.MessageListPresenter {

    /**
     * Never null; the constructor registers this presenter on it, so the view can call back before
     * start runs.
     */
    @NonNull
    private final MessageCenterContract.MessageListView view;

    private final Context context;

    private final MessageRefreshUseCase refreshLoader;

    private final MessageInitUseCase initialLoader;

    /**
     * Compared with the interaction tab label in isInteractionTab, selectMessages and selectCards;
     * any other value counts as the notification tab.
     */
    private final String tabName;

    public MessageCenterPresenter(@NonNull MessageCenterContract.MessageListView view,
                                  String tabName,
                                  Context context
    ) {
        this.view = view;
        this.view.setPresenter(this);
        this.tabName = tabName;

        this.context = context;

        // Both use cases are given the io scheduler and the Android main-thread scheduler, and
        // share the single MessageRepository instance.
        refreshLoader = new MessageRefreshUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageRepository.getInstance());
        initialLoader = new MessageInitUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), MessageRepository.getInstance());
    }

    @Override
    public void start() {
        // The request is built from the tab name, and its key is reused below to save the messages
        // for the same tab.
        final MessageRequest request = MessageRequest.create(tabName);
        initialLoader.execute(request, new ResultObserver() {
            @Override
            public void onNext(Object result) {
                handleResult((MessageResult) result);
            }

            public void handleResult(MessageResult result) {
                MessageBuckets buckets = MessageBuckets.bucketize(result.messages);
                // An empty half starts a refresh instead, so loading stays visible until refresh's
                // own observer shows the list or the empty row.
                if (selectMessages(buckets).isEmpty()) {
                    MessageCenterPresenter.this.refresh();
                } else {
                    MessageRepository.getInstance().saveMessages(selectMessages(buckets), request.key);
                    if (view != null) {
                        view.showMessages(selectCards(buckets), result.status);
                        view.hideLoading();
                    }
                }
                // Runs after either branch, so the unread counters are recomputed even when a
                // refresh has just been started.
                MessageManager.getInstance().updateUnreadCount();
                // Set the correct unread message number.
                if (MessageManager.getInstance().getUnreadCount() != 0) {
                    // Only the counter of the open tab is cleared, then the event carries the
                    // remaining unread count and the total from the unread info; nothing is posted
                    // when the count was already zero.
                    if (TextUtils.equals("互动", tabName)) {
                        MessageManager.getInstance().clearInteractionUnread();
                    } else {
                        MessageManager.getInstance().clearNotificationUnread();
                    }
                    EventBus.getDefault().post(new MessageCountEvent(MessageManager.getInstance().getUnreadCount(), MessageManager.getInstance().getUnreadInfo().total));
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Call once the screen goes away; both loaders are disposed, including the one refresh
        // uses.
        refreshLoader.dispose();
        initialLoader.dispose();
    }

    @Override
    public boolean isInteractionTab() {
        return TextUtils.equals(tabName, "互动");
    }

    @Override
    public boolean isNotificationEnabled() {
        return YdPushUtil.isNotificationEnabled();
    }

    @Override
    public boolean shouldShowAllowNotification() {
        // The prompt shows while system notifications are off and the user has not closed it;
        // closeAllowNotification sets that preference, so turning notifications off again later
        // does not bring it back.
        return !YdPushUtil.isNotificationEnabled() && !GlobalPrefs.getInstance().isAllNotificationShownInMessageCenter();
    }

    @Override
    public void openProfile(String utk) {
        // An empty utk does nothing, with no analytics sent.
        if (!TextUtils.isEmpty(utk)) {
            // Defaults to the guest profile event; when utk matches the signed-in account the id
            // becomes 910 and the name showProfile, so opening one's own profile reports
            // differently from opening another user's.
            int pageCode = 54;
            int eventId = 913;
            String eventName = "showProfileGuest";
            if (TextUtils.equals(utk, GlobalDataCache.getInstance().getAccount().utk)) {
                eventId = 910;
                eventName = "showProfile";
            }
            Analytics.onEvent(context, eventName, pageCode);
            new UserActionReporter.ActionBuilder(eventId)
                    .setPage(pageCode)
                    .send();

            ProfileFeedActivityV2.launchActivity(context, utk);
        }
    }

    /**
     * Gives the action label for the grouped types: 80 gives like, 90 follow, 110 ugc_like, and
     * every other type the empty string.
     */
    private String getActionName(BaseMessage message) {
        String actionName = "";
        switch (message.getMessageType()) {
            case 80:
                actionName = "like";
                break;

            case 90:
                actionName = "follow";
                break;

            case 110:
                actionName = "ugc_like";
                break;

            default:
                break;
        }
        return actionName;
    }

    @Override
    public void openNestedUsers(BaseMessage message) {
        // The nested user list opens first, then the click is reported with the type's action
        // label.
        NestedUserActivity.lauchActivity(context, message);
        String actionName = getActionName(message);
        trackMessageClick(message.getMessageType(), actionName);
    }

    /**
     * Opens the target of a clicked interaction message and reports the click.
     */
    @Override
    public void onMessageClick(BaseMessage message) {
        // A context that is not an Activity, or one that is finishing, returns before anything
        // opens or is reported.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        // Types 8 and 9 open a web page built from the comment id; no document id is known here,
        // so the doc click is tracked with null.
        if (message.getMessageType() == 8) {
            String url = "https://atlas.yidianzixun.com/quora/reply/" + ((FavoriteCommentMessage) message).commentId;
            TopicWebActivity.launch(activity, url);
            trackDocClick(null, message.id, message.type);
        } else if (message.getMessageType() == 9) {
            String url = "https://atlas.yidianzixun.com/quora/reply/" + ((ReplyCommentMessage) message).commentId;
            TopicWebActivity.launch(activity, url);
            trackDocClick(null, message.id, message.type);
        } else if (message.getMessageType() == 1) {
            ReplyCommentMessage msg = (ReplyCommentMessage) message;
            CommentDetailActivity.launchActivity(activity, msg.commentId, msg.docid, 0);
            trackDocClick(msg.docid, message.id, message.type);
        } else if (message.getMessageType() == 2) {
            FavoriteCommentMessage msg = (FavoriteCommentMessage) message;
            CommentDetailActivity.launchActivity(activity, msg.commentId, msg.docid, 0);
            trackDocClick(msg.docid, message.id, message.type);
        } else if (message.getMessageType() == 7) {
            CommentMessage msg = (CommentMessage) message;
            CommentDetailActivity.launchActivity(activity, msg.commentId, msg.docid, 0);
            trackDocClick(msg.docid, message.id, message.type);
        } else if (message.getMessageType() == 80 && !((NestedMessage) message).info.isEmpty()) {
            NestedMessage nestedMessage = (NestedMessage) message;
            // The first nested entry decides which comment opens; the rest of the group plays no
            // part in navigation.
            FavoriteCommentMessage favoriteCommentMessage = (FavoriteCommentMessage) nestedMessage.info.get(0);
            CommentDetailActivity.launchActivity(activity,
                    favoriteCommentMessage.commentId, favoriteCommentMessage.docid, 0);
            trackMessageClick(message.getMessageType(), getActionName(message));
        } else if (message.getMessageType() == 11) {
            // Video content goes to ImmerseLauncher, other content to NewsActivity with
            // favouriteMessage as source page; type 110 repeats this for the first entry of its
            // nested list.
            FavoriteContentMessage favoriteMessage = (FavoriteContentMessage) message;
            if (favoriteMessage.isVideo) {
                new ImmerseLauncher(activity, 5).setDocId(favoriteMessage.docid).launch(activity);
            } else {
                NewsActivity.launch(new NewsIntentBuilder(context)
                        .setDocId(favoriteMessage.docid)
                        .setPageType(Card.PageType.News)
                        .setSourcePage("favouriteMessage")
                        .applyExtras());
            }
            trackDocClick(favoriteMessage.docid, message.id, message.type);
        } else if (message.getMessageType() == 110 && !((NestedMessage) message).info.isEmpty()) {
            NestedFavoriteUgcMessage nestedMessage = (NestedFavoriteUgcMessage) message;
            List<FavoriteContentMessage> messages = nestedMessage.info;
            FavoriteContentMessage favoriteContentMessage = messages.get(0);
            if (favoriteContentMessage.isVideo) {
                new ImmerseLauncher(activity, 5).setDocId(favoriteContentMessage.docid).launch(activity);
            } else {
                NewsActivity.launch(new NewsIntentBuilder(context)
                        .setDocId(favoriteContentMessage.docid)
                        .setPageType(Card.PageType.News)
                        .setSourcePage("favouriteMessage")
                        .applyExtras());
            }
            trackMessageClick(message.getMessageType(), getActionName(message));
        } else if (message.getMessageType() == 13) {
            // Type 13 opens the profile for the message's own utk.
            ProfileFeedActivityV2.launchActivity(context, message.utk);
            trackDocClick(null, message.id, message.getMessageType());
        } else if (message.getMessageType() == 90) {
            if (message instanceof NestedMessage) {
                NestedMessage nestedMessage = (NestedMessage) message;
                // The profile comes from the first nested entry, falling back to the outer
                // message's utk when the list is empty or that entry has none.
                BaseMessage firstMessage = nestedMessage.info.isEmpty() ? message : (BaseMessage) nestedMessage.info.get(0);
                String utk = firstMessage.utk;
                if (TextUtils.isEmpty(utk)) {
                    utk = message.utk;
                }
                ProfileFeedActivityV2.launchActivity(context, utk);
            }
            trackMessageClick(message.getMessageType(), getActionName(message));
        } else if (message.getMessageType() == 21) {
            ShareNoticeMessage shareMessage = (ShareNoticeMessage) message;
            // Returning here, like on a JSON parse failure below, skips the generic click reports
            // at the end as well.
            if (TextUtils.isEmpty(shareMessage.mAction) || TextUtils.isEmpty(shareMessage.mActionParam)) {
                return;
            }
            JSONObject jsonObject = JsonUtils.parse(shareMessage.mActionParam);
            if (jsonObject == null) {
                return;
            }
            ActionFactory actionFactory = new ActionFactory();
            // Handler and request come from the same action string, and the handler is bound to
            // the context before it handles the request.
            ActionHandler actionHandler = actionFactory.createHandler(shareMessage.mAction);
            ActionRequest actionRequest = actionFactory.createAction(shareMessage.mAction, null, jsonObject);
            actionHandler.bind(null, context);
            actionHandler.handle(actionRequest);
            // optString yields an empty string, not null, when the JSON has no docid.
            trackDocClick(jsonObject.optString("docid"), message.id, message.type);
        }
        // Sent for every click that got this far, including unknown types that opened nothing.
        new UserActionReporter.ActionBuilder(3055).send();
        Analytics.onEvent(AppContext2.getContext(), "clickMessageItem");
    }

    /**
     * Event 924 on page 158 for grouped messages, tagged with the tab label and the action name
     * from getActionName.
     */
    private void trackMessageClick(int messageType, String actionName) {
        new UserActionReporter.ActionBuilder(924)
                .setPage(158)
                .addTopMenuNameList(isInteractionTab() ? "互动" : "通知")
                .addContextInt("message_type", messageType)
                .setActionId(actionName)
                .send();
    }

    /**
     * Event 926 on page 158 for single messages, carrying the document id, which may be null or
     * empty, plus the message id and type.
     */
    private void trackDocClick(String docId, String messageId, int messageType) {
        new UserActionReporter.ActionBuilder(926)
                .setPage(158)
                .addTopMenuNameList(isInteractionTab() ? "互动" : "通知")
                .addContextString("doc_id", docId)
                .addContextString("message_id", messageId)
                .addContextInt("message_type", messageType)
                .send();
    }

    @Override
    public void closeAllowNotification() {
        GlobalPrefs.getInstance().setAllNotificationShownInMessageCenter(true);
    }

    @Override
    public void openSystemSettings() {
        new UserActionReporter.ActionBuilder(3245)
                .setPage(54)
                .send();
        // The general system settings screen opens after the tap has been reported.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    public void reportAllowNotificationShown() {
        // Same page as the report in openSystemSettings, with event id 3244 instead of 3245.
        new UserActionReporter.ActionBuilder(3244)
                .setPage(54)
                .send();
    }


    @Override
    public void onNotificationClick(BaseMessage message) {
        // Only notification messages carry an action; anything else returns without a report.
        if (!(message instanceof NotificationMessage)) {
            return;
        }
        NotificationMessage nm = (NotificationMessage) message;
        String trackedDocId = null;
        String url;
        String docid;
        // For actions 1 to 4 an empty actionParam returns before the doc click is tracked; actions
        // 5 to 7 and unknown codes always reach the tracking call.
        switch (nm.action) {
            case 1:
                url = nm.actionParam;
                if (!TextUtils.isEmpty(url)) {
                    String str = url.toLowerCase();
                    // The scheme check runs on a lower-cased copy, so HTTPS or Http URLs pass,
                    // while other schemes open nothing but are still tracked.
                    if (str.startsWith("http://") || str.startsWith("https://")) {
                        String sid = GlobalDataCache.getInstance().getAccessToken();
                        // The session id goes only to the app's own hosts, over https.
                        if (sid != null && str.startsWith("https://")
                                && AppConfigProvider.getInstance().getUrlFilter().isTrustedUrl(url)) {
                            // Only the part after the prefix goes into the query: a token
                            // JSESSIONID=abc becomes sid=abc, appended after the URL's existing
                            // query parameters.
                            if (sid.startsWith("JSESSIONID=")) {
                                sid = sid.substring("JSESSIONID=".length());
                            }
                            try {
                                // A parse failure that surfaces as NullPointerException leaves url
                                // unchanged, so the page opens without sid.
                                Uri uri = Uri.parse(url);
                                Uri.Builder builder = uri.buildUpon();
                                builder.appendQueryParameter("sid", sid);
                                url = builder.toString();
                            } catch (NullPointerException e) {
                                // open the url without the session id
                            }
                        }
                        Intent intent = new Intent(context, HipuWebViewActivity.class);
                        intent.putExtra("url", url);
                        // A missing web view activity is swallowed; the analytics event below is
                        // still sent.
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                        Analytics.onEvent(context, "clickNoticeWebView");
                    }
                } else {
                    return;
                }
                break;
            case 2:
                docid = nm.actionParam;
                if (!TextUtils.isEmpty(docid)) {
                    NewsActivity.launch(new NewsIntentBuilder(context)
                            .setDocId(docid)
                            .setSourceType(0)
                            .applyExtras());
                    Analytics.onEvent(context, "clickNoticeOpenDoc");
                } else {
                    return;
                }
                break;
            // Only the channel name is set on a new Channel, and opening it casts the context to
            // Activity.
            case 3:
                String channelName = nm.actionParam;
                if (!TextUtils.isEmpty(channelName)) {
                    Channel channel = new Channel();
                    channel.name = channelName;
                    ChannelNavigator.openChannelDefault((Activity) context, channel);
                    Analytics.onEvent(context, "clickNoticeOpenChannel");
                } else {
                    return;
                }
                break;
            case 4:
                url = nm.actionParam;
                if (!TextUtils.isEmpty(url)) {
                    AdvertisementCard card = new AdvertisementCard();
                    card.actionUrl = url;
                    String filename = null;
                    // The filename is the last path segment: a path of /files/app.apk gives
                    // app.apk. A path ending in a slash gives an empty name and a null path throws
                    // inside the try; both end as unknown below.
                    try {
                        Uri uri = Uri.parse(url);
                        String path = uri.getPath();
                        int idx = path.lastIndexOf('/');
                        filename = path.substring(idx + 1);
                    } catch (NullPointerException e) {
                    }
                    if (TextUtils.isEmpty(filename)) {
                        filename = "unknown";
                    }
                    // The download title is the localized download string followed by the
                    // filename.
                    String title = context.getResources().getString(R.string.download) + filename;
                    ApkDownloader.downloadApk(context, card, title, filename, false, -1);
                    Analytics.onEvent(context, "clickNoticeDownloadApk");
                } else {
                    return;
                }
                break;
            case 5:
                EditProfilePageActivity.launch(context);
                break;
            case 6:
                // Opens UserFriendActivity only when the signed-in account has a utk; otherwise
                // nothing opens, but the click is still tracked.
                HipuAccount account = GlobalDataCache.getInstance().getAccount();
                if (account != null && !TextUtils.isEmpty(account.utk)) {
                    UserFriendActivity.launchActivity(context, account.utk, 1);
                }
                break;
            // Unlike action 2, action 7 has no empty check and sets direct open on the news
            // intent.
            case 7:
                docid = nm.actionParam;
                NewsActivity.launch(new NewsIntentBuilder(context)
                        .setDocId(docid)
                        .setSourceType(0)
                        .setDirectOpen(true)
                        .applyExtras());
                break;
            default:
                break;

        }

        // Only actions 2 and 7 carry a document id in actionParam, so only they report it; every
        // other action reports trackedDocId, which nothing above assigns, so null.
        boolean isDirectDocAction = (nm.action == 7);
        boolean isDocAction = (nm.action == 2);
        trackDocClick((isDirectDocAction || isDocAction) ? nm.actionParam : trackedDocId, message.id, message.type);
    }

    @Override
    public void refresh() {
        // Same request as start, but refreshLoader's result is always saved and shown, even when
        // the tab's half is empty.
        final MessageRequest request = MessageRequest.create(tabName);
        refreshLoader.execute(request, new ResultObserver() {
            @Override
            public void onNext(Object result) {
                handleResult((MessageResult) result);
            }

            public void handleResult(MessageResult result) {
                MessageBuckets buckets = MessageBuckets.bucketize(result.messages);
                MessageRepository.getInstance().saveMessages(selectMessages(buckets), request.key);
                if (view != null) {
                    view.showMessages(selectCards(buckets), result.status);
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Not loaded: the list shows its no-messages row instead of the loading icon.
                if (view != null) {
                    view.showMessages(new ArrayList<ListItem>(), false);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Both selectors use the same tab test, so the saved messages and the shown cards always come
     * from the same side of the buckets.
     */
    private List<BaseMessage> selectMessages(MessageBuckets buckets) {
        return TextUtils.equals("互动", tabName) ? buckets.interactionMessages : buckets.notificationMessages;
    }

    private List<ListItem> selectCards(MessageBuckets buckets) {
        return TextUtils.equals("互动", tabName) ? buckets.interactionCards : buckets.notificationCards;
    }

    /**
     * Four parallel lists: every accepted message is added to one side's message list and, in the
     * same branch, a card built from it to that side's card list, so within a side the i-th card
     * was built from the i-th message.
     */
    public static class MessageBuckets {
        private final List<ListItem> interactionCards = new ArrayList<>();
        private final List<BaseMessage> interactionMessages = new ArrayList<>();
        private final List<ListItem> notificationCards = new ArrayList<>();
        private final List<BaseMessage> notificationMessages = new ArrayList<>();

        public static MessageBuckets bucketize(List<BaseMessage> messages) {
            MessageBuckets buckets = new MessageBuckets();
            List<ListItem> interactionCards = buckets.interactionCards;
            List<BaseMessage> interactionMessages = buckets.interactionMessages;
            List<ListItem> notificationCards = buckets.notificationCards;
            List<BaseMessage> notificationMessages = buckets.notificationMessages;

            // A null or empty input gives four empty lists, which start reads as an empty tab and
            // answers with a refresh.
            if (messages != null && !messages.isEmpty()) {
                for (int i = 0; i < messages.size(); ++i) {
                    BaseMessage message = messages.get(i);

                    // The message type picks the side and the card's view type; types 0 and 10 go
                    // to notifications, the other listed types to interactions, and unlisted types
                    // are dropped from both sides.
                    switch (message.getMessageType()) {
                        case 0:
                            NotificationMessage nm = (NotificationMessage) message;
                            // A notification with action 6 gets card type 6, the same as
                            // interaction type 13; every other action gets 10.
                            if (nm.action == 6) {
                                notificationCards.add(new ListItem(6, message));
                                notificationMessages.add(message);
                            } else {
                                notificationCards.add(new ListItem(10, message));
                                notificationMessages.add(message);
                            }
                            break;
                        case 1:
                        case 9:
                            interactionCards.add(new ListItem(5, message));
                            interactionMessages.add(message);
                            break;
                        case 2:
                        case 8:
                            interactionCards.add(new ListItem(8, message));
                            interactionMessages.add(message);
                            break;
                        case 7:
                            interactionCards.add(new ListItem(11, message));
                            interactionMessages.add(message);
                            break;
                        case 10:
                            notificationCards.add(new ListItem(12, message));
                            notificationMessages.add(message);
                            break;
                        case 11:
                            interactionCards.add(new ListItem(13, message));
                            interactionMessages.add(message);
                            break;
                        case 13:
                            interactionCards.add(new ListItem(6, message));
                            interactionMessages.add(message);
                            break;
                        case 21:
                            interactionCards.add(new ListItem(14, message));
                            interactionMessages.add(message);
                            break;
                        case 80:
                            interactionCards.add(new ListItem(9, message));
                            interactionMessages.add(message);
                            break;
                        case 90:
                            interactionCards.add(new ListItem(7, message));
                            interactionMessages.add(message);
                            break;
                        case 110:
                            interactionCards.add(new ListItem(16, message));
                            interactionMessages.add(message);
                            break;
                        default:
                            break;
                    }
                }
            }

            return buckets;
        }
    }
}
