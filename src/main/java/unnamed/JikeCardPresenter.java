/*
 * Handles clicks, actions, votes and reporting for JikeCard items in a news list, reading the
 * context, adapter and refreshData fields it inherits from its base presenter. The list-callback
 * entry points cast each item to JikeCard and route it to a handler. The handlers call a
 * CardActionFilter for the base behaviour, then send an event chosen by whether the card is UGC or
 * comes from a we-media channel. Detail pages open through NewsIntentBuilder and NewsActivity,
 * with push metadata only when it validates. A thumb-up changes the card locally, then runs a use
 * case on the IO scheduler.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 即刻卡点击处理
 */
public class JikeCardPresenter
        extends BaseCardPresenter<JikeCard> implements CardDislikeHelper<Card>, CardActionListener<Card>, CardVoteListener, ListAdapterCallback {
    /**
     * Prefix for the like-comment label, giving duanneirongLikeComment.
     */
    private final String contentType = "duanneirong";

    private Context hostContext;

    /**
     * The only path to card-type tests and base action handling; it is built with the same context
     * as the presenter.
     */
    private CardActionFilter filter;

    public static JikeCardPresenter create(Context context) {
        return new JikeCardPresenter(context);
    }

    public JikeCardPresenter(Context context) {
        hostContext = context;
        filter = new CardActionFilter(context);
    }

    /**
     * 点击赞论埋点
     */
    public void reportLikeComment(JikeCard card) {
        Analytics.trackWithLabel(context, "likeComment", contentType + "LikeComment");
        // The analytics label is always tracked, but the detailed action log is sent only when the
        // inherited context supplies a page enum.
        if (context instanceof PageEnumProvider) {
            ActionLogger.log(902, getPageId(), card, null, null, 0, null, getCardType(card),
                    CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
        }
    }

    public Comment getFirstComment(JikeCard card) {
        Comment mComment = null;
        // Returns null for a null card or a null or empty comment list, otherwise the first
        // comment.
        if (card != null && card.amazingComments != null && !card.amazingComments.isEmpty()) {
            mComment = card.amazingComments.get(0);
        }
        return mComment;
    }

    @Override
    public void onCardClick(Card card) {
        // The Card is cast without a check, so this callback expects JikeCard items only.
        openDetailPage((JikeCard) card);
    }

    public void bindCardBase(JikeCard card, FeedbackInfo feedback) {
        // Forwards the card and feedback to the base class's two-argument click handling, unlike
        // onCardClick, which opens the detail page.
        super.onCardClick(card, feedback);
    }

    protected int getCardType(JikeCard card) {
        // The argument is ignored; every call gives card type 1033 for the logs below.
        return 1033;
    }

    @Override
    protected int getPageId() {
        // Always 0, so every event that calls getPageId carries page 0.
        return 0;
    }

    @Override
    public void onCardAction(ListItemData data, Callback callback) {
        // The list callbacks and handler names do not match one to one: card action goes to
        // handleNegativeAction, dislike to handleShareAction, comment to handleCommentAction and
        // share to handleLikeAction.
        handleNegativeAction((JikeCard) data, callback);
    }

    public void handleLikeAction(JikeCard card, Callback callback) {
        if (card == null) {
            return;
        }

        // The filter's share handling calls the base action with no network check.
        filter.handleShareAction(card, callback);

        if (filter.isUgcCard(card)) {
            UgcInfo owner = ((UgcListItem) card).getUgcInfo();
            // Action 910 when the card author's utk equals the signed-in account's, 913 otherwise;
            // a user tapping their own post gives 910.
            boolean isSelf = TextUtils.equals(owner.utk, GlobalDataCache.getInstance().getAccount().utk);
            int actionType;
            if (isSelf) {
                actionType = 910;
            } else {
                actionType = 913;
            }
            // The UGC test comes first, so a card that is both UGC and we-media reports only the
            // UGC event.
            reportUgcAction(actionType, card);
        } else if (filter.isWeMediaCard(card)) {
            reportWeMediaAction(300, card);
        }
    }

    public void handleCommentAction(JikeCard card, Callback callback) {
        if (card == null) {
            return;
        }

        // Only forwards to the filter's negative action; no event is sent.
        filter.handleNegativeAction(card, callback);
    }

    public void handleNegativeAction(JikeCard card, Callback callback) {
        if (card == null) {
            return;
        }

        // The filter's like handling is network-gated: offline it shows a toast and skips the base
        // action, but the event below is still sent.
        filter.handleLikeAction(card, callback);

        if (filter.isUgcCard(card)) {
            reportUgcAction(917, card);
        } else if (filter.isWeMediaCard(card)) {
            reportWeMediaAction(301, card);
        }
    }

    /**
     * @param card 当前点击的卡片
     */
    public void handleShareAction(JikeCard card, Callback callback) {
        if (card == null) {
            return;
        }

        // The filter's comment handling is network-gated too; offline, the 923 or 304 event is
        // still sent.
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
                    .setPage(getPageId())
                    .setCard(getCardType(card))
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
            // Each channel field falls back to an empty string when the channel is null.
            Channel channel = card.getWeMediaChannel();
            // 带上channelid, fromid, name
            new UserActionReporter.ActionBuilder(type)
                    .setPage(getPageId())
                    .setCard(getCardType(card))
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

    /**
     * 打开即刻详情页
     *
     * @param card 当前被点击的卡片
     */
    public void openDetailPage(JikeCard card) {
        if (card == null) {
            return;
        }

        // Source type comes from the shared refreshData and page type from the card itself.
        NewsIntentBuilder builder = new NewsIntentBuilder(context)
                .setSourceType(refreshData.sourceType)
                .setCard(card).setPageType(card.getPageType());

        PushMeta pushMeta = refreshData.pushMeta;
        // Push metadata is attached only when YdPushUtil accepts it.
        if (YdPushUtil.isValid(pushMeta)) {
            builder.setPushMeta(pushMeta);
        }

        NewsActivity.launch(builder.applyExtras());
    }

    /**
     * 打开带评论的即刻详情页
     */
    public void openDetailWithComments(JikeCard card) {
        if (card == null) {
            return;
        }

        // Unlike openDetailPage, this sets no source type or push metadata and asks the page to
        // scroll to the comments.
        NewsActivity.launch(
                new NewsIntentBuilder(context)
                        .setCard(card).setPageType(card.getPageType())
                        .setScrollToComment(true)
                        .applyExtras());
    }

    @Override
    public void onCardOpened(Card card) {
        // Opening a card saves it to history and logs event 26 through markNotInterested.
        markNotInterested((JikeCard) card);
    }

    public void markNotInterested(JikeCard card) {
        if (card == null) {
            return;
        }

        // 上报数据
        saveDislikeRecord(card);
        // Runs after the history record is saved; it reads refreshData.channel, so refreshData and
        // its channel must be set.
        logDislike(card);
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

    private void saveDislikeRecord(JikeCard card) {
        if (card == null) {
            return;
        }

        // Reports the card, then stores it in CardHistoryManager under the list's unique id from
        // refreshData.
        ActionReporter reporter = new ActionReporter(null);
        reporter.setCard(card);
        reporter.send();

        CardHistoryManager.getInstance().saveRecord(refreshData.uniqueId, card);
    }

    private void logDislike(JikeCard card) {
        new UserActionReporter.ActionBuilder(26)
                .setPage(getPageId())
                .setCard(getCardType(card))
                .setChannelId(refreshData.channel.id)
                .setChannelFromId(refreshData.channel.fromId)
                .setPageId(card.pageId)
                .setDocId(card.id)
                .setGroupFromId(card.groupFromId)
                .setGroupId(card.groupId)
                .addContextString("display_scope", card.displayScope)
                .setImpressionId(card.impId)
                .send();
    }

    /**
     * 上报卡片曝光
     */
    public void reportCardShow(JikeCard card) {
        if (card == null) {
            return;
        }
        // Exposure event 903 with doc, page and impression ids; no channel data is read, so
        // refreshData is not needed.
        new UserActionReporter.ActionBuilder(903)
                .setPage(getPageId())
                .setCard(getCardType(card))
                .setDocId(card.id)
                .setPageId(card.pageId)
                .addContextString("display_scope", card.displayScope)
                .setImpressionId(card.impId)
                .send();
    }

    @Override
    public boolean onCardThumbUp(Card card) {
        // Returns whether the thumb-up was accepted.
        return thumbUp((JikeCard) card);
    }

    public boolean thumbUp(JikeCard card) {
        // A null card or one already voted down is refused with false, and nothing is sent.
        if (card == null || card.isDown) {
            return false;
        }

        Analytics.track(context, "duanneirongThumbUp");
        // The card's state changes before the request starts; the empty observer ignores the
        // result.
        card.thumbUp();
        // Runs on the IO scheduler and delivers on the main thread, bound to the adapter
        // presenter's lifecycle owner.
        new ThumbUpUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread()).execute(CardActionParams.create(card, refreshData.sourceType, refreshData.channel.id), new CallbackObserver<CardActionResult>() {
        });
        return true;
    }

    /**
     * 投票上报
     */
    @Override
    public void onCardVote(Card card) {
        handleUpDownVote((JikeCard) card);
    }

    public void handleUpDownVote(JikeCard card) {
        // isUp picks the branch: an up-voted card logs 3080 plus a cancel event, and any other
        // card logs the full vote with group and channel ids from refreshData. The card must not
        // be null.
        if (card.isUp) {
            ActionLogger.log(3080, null, card, getPageId(), getCardType(card));
            Analytics.trackCancel(context);
        } else {
            ActionLogger.log(getPageId(), refreshData.groupId, refreshData.groupFromId, card.id,
                    refreshData.channel.id, card.log_meta, card.impId, refreshData.channel.fromId, card.cType, getCardType(card), card);
            Analytics.trackAction(context);
        }
    }

    @Override
    public void onCardDislike(Card card) {
        // This one-argument dislike only reports exposure; it is separate from the two-argument
        // dislike routed to handleShareAction.
        reportCardExposure((JikeCard) card);
    }

    public void bindJikeCard(final JikeCard model, FeedbackInfo feedback) {
        // Passes the card and feedback to the base sendCardRequest with the flag true.
        sendCardRequest(model, feedback, true);
    }

    @Override
    public void onItemClick(Card data, FeedbackInfo feedback) {
        bindJikeCard((JikeCard) data, feedback);
    }

    public void reportCardExposure(JikeCard card) {
        // Logs source newsLisView, option -1 and the current channel id under the card's log id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", "newsLisView");
        contentValues.put("option", "-1");
        contentValues.put("channelId", refreshData.channel.id);
        ActionLogger.log(getPageId(), card.cardLogId, contentValues);
        Analytics.trackAction(this.context, "newsListView");
    }

    /**
     * 判断用户是否应该屏蔽
     * 1. 如果是自己发表的内容, 或者是黑名单中的用户，需要屏蔽
     */
    public boolean isUserBlocked(String utk) {
        // True for an empty utk, the signed-in user's utk, or a blacklisted user.
        return filter.isSelfOrBlocked(utk);
    }

    public boolean isUgcCard(JikeCard card) {
        return filter.isUgcCard(card);
    }

    public boolean isWeMediaCard(JikeCard card) {
        return filter.isWeMediaCard(card);
    }
}
