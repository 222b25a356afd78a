/*
 * Turns toolbar clicks on a content page into channel follow, unfollow and navigation actions for
 * the current item, and reports progress back to a ToolbarController. The host sets the item and
 * card with setItem and the toolbar with setCallback; the click methods then branch on whether the
 * item is a NewsItem or a ChannelMediaItem. Follow and unfollow go through ChannelManager
 * asynchronously: showLoading is called first and the result callback calls onActionSuccess or
 * onActionFailed, while analytics logging runs right after the request without waiting. Successful
 * follows are broadcast as a FollowStateEvent on EventBus.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;

import org.greenrobot.eventbus.EventBus;

public class CardChannelController {
    private final ContentBaseFragment host;
    private ContentItem currentItem;
    private Card currentCard;
    private ToolbarController callback;
    /**
     * Chooses the logging done by media follow and unfollow: 1 or 9 log a picture_gallery channel
     * creation, 7 sends a user action report, any other value logs nothing.
     */
    private int sourcePosition;

    public CardChannelController(ContentBaseFragment host) {
        this.host = host;
    }

    /**
     * Bumps the displayed subscriber count by one after a follow. Empty text, text containing 万,
     * text without the 人订阅 suffix, or a prefix that does not parse as an int are left unchanged;
     * for example "12人订阅" becomes "13人订阅".
     */
    private static void normalizeSubscriberText(ChannelData2 channelData) {
        if (TextUtils.isEmpty(channelData.bookCount)) {
            return;
        }
        String bookCount = channelData.bookCount;

        if (bookCount.contains("万")) {
            return;
        }

        final String postfix = "人订阅";
        int index = bookCount.indexOf(postfix);
        if (index == -1) {
            return;
        }

        String numberText = bookCount.substring(0, index);
        try {
            int num = Integer.parseInt(numberText);
            num++;
            channelData.bookCount = num + postfix;
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Recomputes the followed state from ChannelManager before binding, so the toolbar
     * shows the manager's state rather than the stored one.
     */
    private static void refreshItemState(ContentItem item) {
        if (item instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) item;
            newsItem.news.flag = ChannelManager.getInstance().isChannelDataSubscribed(newsItem.news);
        } else if (item instanceof ChannelMediaItem) {
            ChannelMediaItem channelMediaItem = (ChannelMediaItem) item;
            channelMediaItem.subscribed = isMediaItem(channelMediaItem);
        }
    }

    /**
     * True only for a ChannelMediaItem whose channel ChannelManager reports as followed; every
     * other item type gives false.
     */
    private static boolean isMediaItem(ContentItem item) {
        if (!(item instanceof ChannelMediaItem)) {
            return false;
        }
        return ChannelManager.getInstance().isChannelFollowed(((ChannelMediaItem) item).toChannel());
    }

    /**
     * Both may be null: every click handler returns early on a null item, and card-dependent
     * logging is skipped or uses an empty doc id when the card is null.
     */
    public void setItem(ContentItem item, Card card) {
        currentItem = item;
        currentCard = card;
    }

    public void setCallback(ToolbarController controller, int sourcePosition) {
        this.callback = controller;
        this.sourcePosition = sourcePosition;
    }

    /**
     * Without a callback the item is still refreshed; only the bind is skipped.
     */
    private void dispatchItem(final ContentItem item) {
        refreshItemState(item);
        if (callback != null) {
            callback.bindItem(item);
        }
    }

    /**
     * Items of neither known type skip navigation but still send the clickTopRecChn event and the
     * channel-click log.
     */
    public void onTopRecClicked() {
        if (currentItem == null) {
            return;
        }
        if (currentItem instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) currentItem;
            ChannelNavigator.openChannelDefault(host.getActivity(), newsItem.news.toChannel());
        } else if (currentItem instanceof ChannelMediaItem) {
            ChannelMediaItem item = (ChannelMediaItem) currentItem;
            ChannelNavigator.openChannelDefault(host.getActivity(), item.toChannel());
        }
        Analytics.onEvent(host.getActivity(), "clickTopRecChn");
        reportChannelClick();
    }

    /**
     * A news item is followed, marked followed, or opened depending on its state; a media item is
     * followed unless it already is. Offline, only a toast is shown.
     */
    public void onContentClicked() {
        if (currentItem == null) {
            return;
        }

        if (!NetTypeUtil.isNetworkAvailable()) {
            ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return;
        }
        if (currentItem instanceof NewsItem) {
            handleNewsChannel((NewsItem) currentItem);
        } else if (currentItem instanceof ChannelMediaItem) {
            ChannelMediaItem mediaItem = (ChannelMediaItem) currentItem;
            handleMediaChannel(mediaItem);

        }
    }

    /**
     * Only unfollows a followed media item; news items and unfollowed media items are ignored, and
     * offline only a toast is shown.
     */
    public void onFollowClicked() {
        if (currentItem == null) {
            return;
        }

        if (!NetTypeUtil.isNetworkAvailable()) {
            ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return;
        }
        if (currentItem instanceof ChannelMediaItem) {
            ChannelMediaItem mediaItem = (ChannelMediaItem) currentItem;
            handleMediaFollow(mediaItem);
        }
    }

    /**
     * Three cases, decided by the stored flag and ChannelManager: neither says followed, so a
     * follow request is sent under the activity's current group; ChannelManager follows it but the
     * flag is unset, so the flag is set and the count bumped locally without a request; both say
     * followed, so the click navigates to the channel like onTopRecClicked.
     */
    private void handleNewsChannel(final NewsItem item) {
        ChannelData2 data = item.news;
        boolean following = data.flag || ChannelManager.getInstance().isChannelDataSubscribed(data);
        if (!following) {
            if (callback != null) {
                callback.showLoading();
            }
            Channel channel = data.toChannel();
            final String currentGroupId = host.commentActivity.currentGroupId;
            ChannelManager.getInstance().followChannel(currentGroupId, channel, "newsSourceCard", ChannelManager.getInstance().getGroup(currentGroupId),
                    new ChannelManager.ChannelFollowCallback() {
                        @Override
                        public void onResult(int code, Channel result) {
                            if (code == 0 && result != null) {
                                // Runs only while the flag is still unset, so the flag, id and
                                // count are updated at most once per item.
                                if (!data.flag) {
                                    data.flag = true;
                                    data.id = result.id;
                                    normalizeSubscriberText(data);
                                    String docId = (currentCard != null) ? currentCard.id : "";
                                    SubscribeTipHelper.showSubscribedTip(host.getActivity(), result, docId);
                                    EventBus.getDefault().post(new FollowStateEvent(result.fromId, result.id, result.name, true));
                                }
                                if (callback != null) {
                                    callback.onActionSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onActionFailed();
                                }
                            }
                            // Runs on success and failure alike, so the toolbar rebinds the item
                            // with state re-read from ChannelManager.
                            dispatchItem(item);
                        }
                    });
            // Logged as soon as the request is sent, before its result is known, so it is recorded
            // even if the follow later fails.
            createChannel("news");
        } else {
            if (!data.flag) {
                data.flag = true;
                normalizeSubscriberText(data);
                dispatchItem(item);
            } else {
                onTopRecClicked();
            }
        }
    }

    /**
     * Logs only when a card is set; the channel is built from the current item's fields.
     */
    private void reportChannelClick() {
        if (currentCard == null) {
            return;
        }
        Channel channel = buildChannel();
        if (channel != null) {
            Analytics.onEventWithLabel(null, "clickChannel", "newSourceCard");
            ActionLogger.logChannelClick(host.commentActivity.getPageEnumId(), 108, channel, null, null, currentCard.id, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, null);
        }
    }

    /**
     * The logged Card is a fresh record carrying only the type and the app and channel ids from
     * CommonBusinessModule; the current card contributes just its id.
     */
    private void createChannel(String cType) {
        if (currentCard == null) {
            return;
        }
        Channel channel = buildChannel();
        if (channel != null) {
            Card card = new Card();
            card.cType = cType;
            card.groupId = CommonBusinessModule.getInstance().appId;
            card.groupFromId = CommonBusinessModule.getInstance().channelId;
            ActionLogger.logChannelCreate(host.commentActivity.getPageEnumId(), 108, channel, card, null, currentCard.id, null);
            Analytics.onEventWithLabel(host.getActivity(), "createChannel", "newsContentTop");
        }
    }

    /**
     * Copies id, fromId and name from whichever known item type is current; an item of another
     * type yields a Channel with none of them copied, and only a null item yields null.
     */
    private Channel buildChannel() {
        if (currentItem == null) {
            return null;
        }
        Channel channel = new Channel();
        if (currentItem instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) currentItem;
            channel.id = newsItem.news.id;
            channel.fromId = newsItem.news.fromId;
            channel.name = newsItem.news.name;
        } else if (currentItem instanceof ChannelMediaItem) {
            ChannelMediaItem media = (ChannelMediaItem) currentItem;
            channel.id = media.channelId;
            channel.fromId = media.fromId;
            channel.name = media.mediaName;
        }
        return channel;
    }

    /**
     * Follows an unfollowed media item in the user's g181 group; if it is already followed or the
     * group is missing, nothing is shown or logged. On success channelId takes the id returned in
     * the result, which later toChannel calls use.
     */
    private void handleMediaChannel(final ChannelMediaItem item) {
        if (isMediaItem(item)) {
            return;
        }
        String actionSrc = host.commentActivity.getActionSrc();
        Group group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
        if (group != null) {
            if (callback != null) {
                callback.showLoading();
            }

            ChannelManager.getInstance().followChannel(group.id, item.toChannel(), actionSrc, ChannelManager.getInstance().getGroup(group.id),
                    new ChannelManager.ChannelFollowCallback() {
                        @Override
                        public void onResult(int code, Channel result) {

                            if (code == 0) {
                                EventBus.getDefault().post(new FollowStateEvent(result.fromId, result.id, result.name, true));
                                if (callback != null) {
                                    callback.onActionSuccess();
                                }
                                item.channelId = result.id;
                                SubscribeTipHelper.showSubscribedTip(host.getActivity(), result, null);
                            } else {
                                if (callback != null) {
                                    callback.onActionFailed();
                                }
                            }
                        }
                    });

            if (sourcePosition == 1 ||
                    sourcePosition == 9) {
                createChannel("picture_gallery");
            } else if (sourcePosition == 7) {

                new UserActionReporter
                        .ActionBuilder(301)
                        .setPage(34)
                        .setCard(124)
                        .setDocId(currentCard == null ? "" : currentCard.id)
                        .addContextString("media_id", item.id)
                        .setChannelFromId(item.fromId)
                        .setChannelName(item.mediaName)
                        .setImpressionId(currentCard == null ? "" : currentCard.impId)
                        .send();

            }
        }
    }

    /**
     * Unfollows a followed media item; the g181 group must exist though only its presence is
     * checked. On success channelId is reset to fromId, replacing the id set by a follow.
     */
    private void handleMediaFollow(final ChannelMediaItem item) {
        if (!isMediaItem(item)) {
            return;
        }
        Group group = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
        if (group == null) {
            return;
        }
        if (callback != null) {
            callback.showLoading();
        }

        ChannelManager.getInstance().deleteChannel(item.toChannel(),
                new ChannelManager.ChannelDeleteCallback() {
                    @Override
                    public void onResult(int code) {
                        if (host == null) {
                            return;
                        }
                        if (code == 0) {
                            if (callback != null) {
                                callback.onActionSuccess();
                            }
                            item.channelId = item.fromId;
                        } else {
                            if (callback != null) {
                                callback.onActionFailed();
                            }
                        }
                    }
                });

        // Same logging choice as a follow, except the user action report carries no impression id.
        if (sourcePosition == 1 ||
                sourcePosition == 9) {
            createChannel("picture_gallery");
        } else if (sourcePosition == 7) {
            new UserActionReporter
                    .ActionBuilder(301)
                    .setPage(34)
                    .setCard(124)
                    .setDocId(currentCard == null ? "" : currentCard.id)
                    .addContextString("media_id", item.id)
                    .setChannelFromId(item.fromId)
                    .setChannelName(item.mediaName)
                    .send();
        }
    }
}
