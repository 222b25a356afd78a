/*
 * Handles list-item actions for JikeCard items, with the same callback routing and event ids as
 * JikeCardPresenter. The page and card values are passed in through the constructor. Each list
 * callback casts to JikeCard and calls a handler. The handler runs the CardActionFilter base
 * action, then reports either a UGC event with the author's utk and nickname or a we-media event
 * with the channel fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;

/**
 * Ugc Card点击处理
 */
public class UgcCardPresenter implements ListAdapterCallback {
    private Context context;
    /**
     * Sent as the card field of every event.
     */
    protected int groupType;
    /**
     * Sent as the page field of every event.
     */
    protected int sceneType;

    private CardActionFilter filter;

    public UgcCardPresenter(Context context, int groupType, int sceneType) {
        this.context = context;
        this.groupType = groupType;
        this.sceneType = sceneType;
        this.filter = new CardActionFilter(context);
    }

    @Override
    public void onCardAction(ListItemData data, Callback callback) {
        handleNegativeAction((JikeCard) data, callback);
    }

    public void handleLikeAction(JikeCard card, Callback callback) {
        if (card == null) {
            return;
        }

        // The filter's share handling calls the base action with no network check.
        filter.handleShareAction(card, callback);

        if (isUgcCard(card)) {
            UgcInfo owner = ((UgcListItem) card).getUgcInfo();
            // Action 910 for the signed-in user's own card, 913 for anyone else's.
            boolean isSelf = TextUtils.equals(owner.utk, GlobalDataCache.getInstance().getAccount().utk);
            int actionType;
            if (isSelf) {
                actionType = 910;
            } else {
                actionType = 913;
            }
            reportUgcAction(actionType, card);
        } else if (isWeMediaCard(card)) {
            reportWeMediaAction(300, card);
        }
    }

    public void handleCommentAction(JikeCard card, Callback callback) {
        // Only forwards to the filter's negative action; no event is sent.
        filter.handleNegativeAction(card, callback);
    }

    public void handleNegativeAction(JikeCard card, Callback callback) {
        if (card == null) {
            return;
        }

        // Offline, the filter shows a toast and skips the base action, but the 917 or 301 event
        // below is still sent.
        filter.handleLikeAction(card, callback);

        if (filter.isUgcCard(card)) {
            reportUgcAction(917, card);
        } else if (filter.isWeMediaCard(card)) {
            reportWeMediaAction(301, card);
        }
    }

    public void handleShareAction(JikeCard card, Callback callback) {
        // The filter's comment handling is network-gated; the 923 or 304 event is sent either way.
        filter.handleCommentAction(card, callback);

        if (filter.isUgcCard(card)) {
            reportUgcAction(923, card);
        } else if (filter.isWeMediaCard(card)) {
            reportWeMediaAction(304, card);
        }
    }

    private void reportUgcAction(int type, JikeCard card) {
        // Repeats the UGC test so the cast and owner reads below cannot fail on other item types.
        if (isUgcCard(card)) {
            UgcInfo owner = ((UgcListItem) card).getUgcInfo();
            // 带上utk, Nickname
            new UserActionReporter.ActionBuilder(type)
                    .setPage(sceneType)
                    .setCard(groupType)
                    .setCtype(card.cType)
                    .setImpressionId(card.impId)
                    .setPageId(card.pageId)
                    .setDocId(card.id)
                    .addContextString("display_scope", card.displayScope)
                    .addContextString("utk", owner.utk)
                    .addContextString("nickname", owner.nikeName)
                    .send();
        }
    }

    private void reportWeMediaAction(int type, JikeCard card) {
        if (isWeMediaCard(card)) {
            Channel channel = card.getWeMediaChannel();
            // 带上channelid, fromid, name
            new UserActionReporter.ActionBuilder(type)
                    .setPage(sceneType)
                    .setCard(groupType)
                    .setCtype(card.cType)
                    .setImpressionId(card.impId)
                    .setPageId(card.pageId)
                    .setDocId(card.id)
                    .addContextString("display_scope", card.displayScope)
                    .setChannelName(channel == null ? "" : channel.name)
                    .setChannelFromId(channel == null ? "" : channel.fromId)
                    .setChannelId(channel == null ? "" : channel.id)
                    .send();
        }
    }

    @Override
    public void onCardDislike(ListItemData data, Callback callback) {
        handleShareAction((JikeCard) data, callback);
    }

    @Override
    public void onCommentAction(ListItemData data, Callback callback) {
        handleCommentAction((JikeCard) data, callback);
    }

    @Override
    public void onShareAction(ListItemData data, Callback callback) {
        handleLikeAction((JikeCard) data, callback);
    }

    public boolean isUgcCard(JikeCard card) {
        return filter.isUgcCard(card);
    }

    public boolean isWeMediaCard(JikeCard card) {
        return filter.isWeMediaCard(card);
    }

    /**
     * 判断用户是否应该屏蔽
     * 1. 如果是自己发表的内容, 或者是黑名单中的用户，需要屏蔽
     */
    public boolean isUserBlocked(String utk) {
        // True for an empty utk, the signed-in user's utk, or a blacklisted user.
        return filter.isSelfOrBlocked(utk);
    }
}
