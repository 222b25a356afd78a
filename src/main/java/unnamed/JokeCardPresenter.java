/*
 * Handles clicks, follows, tag taps, votes and thumb-ups for JokeCard items and the UgcJokeCard
 * variant in a news list. bind copies the context, adapter and refresh data from an
 * AdCardPresenter, and most handlers read those fields, so bind has to run first. List callbacks
 * cast the item and route it to a handler. Follow actions go through FollowUseCases and post
 * BooleanFlagsEvent results on the EventBus, while a shared AtomicBoolean lets only one friend
 * lookup run at a time. Logs carry the page enum id read at bind and a joke type derived from
 * displayType.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 段内容点击处理
 */
public class JokeCardPresenter implements ItemBinder<JokeCard>,
        CardFeatureListener<JokeCard>, CardActionListener<Card>, CardVoteListener, ListAdapterCallback {
    private Context hostContext;
    private NewsAdapter listHost;
    /**
     * Copied at bind; openJokeDetail falls back to source type 0 and no push metadata when it is
     * null.
     */
    private RefreshData refreshData;
    /**
     * Stays 0 unless the bound context provides a page enum.
     */
    private int pageEnumId;

    /**
     * Set while handleFollowAuthor's lookup runs. It is cleared on success, error, an empty utk, a
     * failed cast or a dismissed login.
     */
    private final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * Prefix for the like-comment label; a prefix of joke gives jokeLikeComment.
     */
    private String eventPrefix;

    public static JokeCardPresenter create(String eventPrefix) {
        return new JokeCardPresenter(eventPrefix);
    }

    public JokeCardPresenter(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public void bind(AdCardPresenter presenter) {
        this.hostContext = presenter.context;
        this.listHost = (NewsAdapter) presenter.host;
        this.refreshData = presenter.refreshData;
        if (hostContext instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) hostContext).getPageEnumId();
        }
    }

    /**
     * 点击赞论埋点
     */
    public void reportLikeComment(JokeCard card) {
        Analytics.trackWithLabel(hostContext, "likeComment", eventPrefix + "LikeComment");
        // Unlike the label, the action log is sent only from a HipuBaseAppCompatActivity.
        if (hostContext instanceof HipuBaseAppCompatActivity) {
            ActionLogger.log(902, pageEnumId, card, null, null, 0, null, getJokeType(card),
                    CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
        }
    }

    public Comment getFirstComment(JokeCard card) {
        Comment mComment = null;
        if (card != null && card.amazing_comments != null && !card.amazing_comments.isEmpty()) {
            mComment = card.amazing_comments.get(0);
        }
        return mComment;
    }

    @Override
    public void onCardClick(Card card) {
        openJokeDetail((JokeCard) card);
    }

    @Override
    public void onCardAction(ListItemData data, Callback callback) {
        // Each list callback casts to UgcJokeCard without a check: card action logs in and then
        // follows, comment follows directly, share opens the author's profile and dislike goes to
        // onUgcCardAction.
        checkLoginThenFollow((UgcJokeCard) data, callback);
    }

    @Override
    public void onCommentAction(ListItemData data, Callback callback) {
        followAuthor((UgcJokeCard) data, callback);
    }

    @Override
    public void onShareAction(ListItemData data, Callback callback) {
        openAuthorProfile((UgcJokeCard) data, callback);
    }

    @Override
    public void onCardDislike(ListItemData data, Callback callback) {
        onUgcCardAction((UgcJokeCard) data, callback);
    }

    @Override
    public void onCardOpened(Card model) {
        // Opening a card reports the click and saves the read record.
        onJokeShare((JokeCard) model);
    }

    @Override
    public void onCardVote(Card card) {
        reportJokeVote((JokeCard) card);
    }

    @Override
    public boolean onCardThumbUp(Card card) {
        return thumbUpJoke((JokeCard) card);
    }

    /**
     * 打开段子详情页
     *
     * @param card 当前被点击的卡片
     */
    public void openJokeDetail(JokeCard card) {
        if (card == null) {
            return;
        }

        // The card is marked read in BookShelfPrefs before the detail page opens.
        BookShelfPrefs.getInstance().recordRead(card.cType, card.id);

        NewsIntentBuilder builder = new NewsIntentBuilder(hostContext)
                .setCard(card).setSourceType(refreshData == null ? 0 : refreshData.sourceType)
                .setPageType(Card.PageType.Joke);

        PushMeta pushMeta = refreshData == null ? null : refreshData.pushMeta;
        if (YdPushUtil.isValid(pushMeta)) {
            builder.setPushMeta(pushMeta);
        }

        // The next line needs the bound context to be an Activity; zero transitions open the page
        // with no animation.
        NewsActivity.launch(builder.applyExtras());
        ((Activity) hostContext).overridePendingTransition(0, 0);
    }

    /**
     * 上报段子点击并保存阅读记录
     *
     * @param card 当前被点击的卡片
     */
    public void onJokeShare(JokeCard card) {
        if (card == null) {
            return;
        }

        reportJokeClick(card);
        saveReadRecord(card);
    }

    private void reportJokeClick(JokeCard card) {
        // actionId = 3058
        ActionLogger.log(3058, null, card);
        // Reads refreshData with no null check, so bind must have supplied it.
        NewsListReporter.reportCardClick(hostContext, card, listHost, refreshData.sourceType, refreshData.keyword);
    }

    private void saveReadRecord(JokeCard card) {
        ActionReporter reporter = new ActionReporter(null);
        reporter.setCardInfo(card.id, card.cType, card.impId, card.pageId);
        reporter.send();

        CardHistoryManager.getInstance().saveRecord(refreshData.uniqueId, card);
    }

    /**
     * 统一打开页面
     *
     * @param card  选中的对象
     * @param label 标签名称
     */
    public void onTagClick(final JokeCard card, String label) {
        if (card == null) {
            return;
        }

        Channel mChannel = new Channel();
        mChannel.name = label;
        if (hostContext instanceof Activity) {
            Activity activity = (Activity) hostContext;
            if (activity instanceof HipuBaseAppCompatActivity) {
                // The cast needs the activity to implement PageEnumProvider.
                ActionLogger.log(label, ((PageEnumProvider) activity).getPageEnumId(), getJokeType(card));
            }
            // Plain jokes are relabelled tagged_joke on the card itself before the keyword page
            // opens, so the card keeps the new type; other types pass through unchanged.
            if ("joke".equals(card.cType)) {
                card.cType = "tagged_joke";
            }
            ChannelNavigator.launchKeywordPage(activity, label, card.cType, "", "tag");
        }

        ContentValues values = new ContentValues();
        values.put("logmeta", card.log_meta);
        if (!StringUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("tag", label);
        Analytics.track(hostContext, "clickJokeTag");
    }

    public void openAuthorProfile(UgcJokeCard card, Callback callback) {
        // Needs mAuthorInfo to be non-null; an empty utk skips everything.
        if (card != null && !StringUtils.isEmpty(card.mAuthorInfo.utk)) {
            int actionType = 913;
            String oppLogType = "showProfileGuest";

            // Own profile gives action 910 and showProfile, anyone else 913 and showProfileGuest.
            if (StringUtils.isEqual(card.mAuthorInfo.utk, GlobalDataCache.getInstance().getAccount().utk)) {
                actionType = 910;
                oppLogType = "showProfile";
            }
            Analytics.track(hostContext, oppLogType, 17);
            new UserActionReporter.ActionBuilder(actionType)
                    .setPage(17)
                    .setChannelId(refreshData.channel.id)
                    .setChannelFromId(refreshData.channel.fromId)
                    .setGroupId(refreshData.groupId)
                    .setGroupFromId(refreshData.groupFromId)
                    .setDocId(card.id)
                    .send();

            ProfileFeedActivityV2.launchActivity(hostContext, card.mAuthorInfo.utk);
        }
    }

    public void followAuthor(UgcJokeCard card, final Callback callback) {
        try {
            // A null card, an empty utk, no account, or following oneself ends the call, and so
            // does any exception here, such as a null mAuthorInfo; the callback is not invoked in
            // these cases.
            if (card == null || StringUtils.isEmpty(card.mAuthorInfo.utk) ||
                    GlobalDataCache.getInstance().getAccount() == null || card.mAuthorInfo.utk.equals(GlobalDataCache.getInstance().getAccount().utk)) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Kept in a final local so the observer can read it after this method returns.
        final String authorUtk = card.mAuthorInfo.utk;
        FollowUseCases.getFollowUseCase().execute(new FollowRequest(card.mAuthorInfo.utk), new CallbackObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                onFollowResult(aBoolean);
            }

            public void onFollowResult(Boolean result) {
                if (callback != null) {
                    // The callback gets the follow result with false as its second flag, and the
                    // event carries the same result.
                    callback.onResult(result, false);
                }
                EventBus.getDefault().post(new BooleanFlagsEvent(authorUtk, false, result));
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // On error, both the callback and the event report false.
                    callback.onResult(false, false);
                }
                EventBus.getDefault().post(new BooleanFlagsEvent(authorUtk, false, false));
            }
        });
    }

    private void handleFollowAuthor(JokeCard card) {
        // compareAndSet lets only one lookup start; a second call while one runs returns at once.
        if (card == null || !this.loadingFlag.compareAndSet(false, true)) {
            return;
        }

        final UgcJokeCard ugcCard;
        try {
            // A plain JokeCard fails this cast, and the catch releases the flag.
            ugcCard = (UgcJokeCard) card;
            if (StringUtils.isEmpty(ugcCard.mAuthorInfo.utk)) {
                this.loadingFlag.set(false);
                return;
            }
        } catch (Exception e) {
            this.loadingFlag.set(false);
            return;
        }

        // From here, loadingFlag is released only by the observer's success or error callbacks.
        FollowUseCases.getFriendsUseCase().execute(new FollowRequest(ugcCard.mAuthorInfo.utk), new CallbackObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> userFriendList) {
                onFriendsLoaded(userFriendList);
            }

            public void onFriendsLoaded(List<UserFriend> userFriendList) {
                // On success, a StringIntEvent with 0 and a BooleanFlagsEvent with true are posted
                // for the author.
                EventBus.getDefault().post(new StringIntEvent(ugcCard.mAuthorInfo.utk, 0));
                EventBus.getDefault().post(new BooleanFlagsEvent(ugcCard.mAuthorInfo.utk, false, true));
                loadingFlag.set(false);
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new BooleanFlagsEvent(ugcCard.mAuthorInfo.utk, false, false));
                loadingFlag.set(false);

                LogUtils.logThrowable(e);
            }
        });

        // Posted once the request has been started, with the first flag true and the result false.
        EventBus.getDefault().post(new BooleanFlagsEvent(ugcCard.mAuthorInfo.utk, true, false));
        new UserActionReporter.ActionBuilder(917)
                .setPage(17)
                .setCard(getJokeType(card))
                .setImpressionId(ugcCard.impId)
                .send();
    }

    public void checkLoginThenFollow(final UgcJokeCard card, Callback callback) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        // A successful login runs the follow; dismissing the login clears loadingFlag.
        ActivityResultHandler loginHandler = new ActivityResultHandler() {
            @Override
            public void onResult(Intent data) {
                handleFollowAuthor(card);
            }

            @Override
            public void onDismiss() {
                loadingFlag.set(false);
            }
        };
        // Guests get the light login first, while signed-in users follow at once; the account must
        // not be null.
        if (account.isGuest()) {
            AccountManager am = ModuleRegistry.get(AccountManager.class);
            am.launchLightLogin(hostContext, loginHandler, -1, NormalLoginPosition.USER_PROFILE);
        } else {
            handleFollowAuthor(card);
        }
    }

    public void onUgcCardAction(UgcJokeCard card, Callback callback) {

    }

    private LifecycleOwner getLifecycleOwner() {
        // Uses the adapter presenter's lifecycle owner when one exists; otherwise the context is
        // cast, so it must then be a LifecycleOwner.
        return listHost.getPresenter() == null ? (LifecycleOwner) hostContext : listHost.getPresenter().getLifecycleOwner();
    }

    /**
     * 分享
     */
    public void reportJokeShare(JokeCard card) {
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        values.put("logmeta", card.log_meta);
        Analytics.track(hostContext, "jokeShare");
    }

    public void reportCommentClick(JokeCard card) {
        // Group ids from refreshData are copied onto the card before logging.
        copyGroupInfo(card);

        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", card.id);
        if (card.log_meta != null) {
            values.put("logmeta", card.log_meta);
        }

        // Logs 904 only from a HipuBaseAppCompatActivity that is not finishing.
        if (hostContext instanceof HipuBaseAppCompatActivity && !((Activity) hostContext).isFinishing()) {
            ActionLogger.log(904, ((PageEnumProvider) hostContext).getPageEnumId(), card, null, null, 0, null, getJokeType(card),
                    CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
        }
    }

    /**
     * 拷贝分组信息
     */
    private void copyGroupInfo(JokeCard card) {
        card.groupId = refreshData.groupId;
        card.groupFromId = refreshData.groupFromId;
    }

    /**
     * 段子卡片类型: displayType 为 13 时是 90, 否则是 41
     */
    private int getJokeType(JokeCard card) {
        return card.displayType == 13 ? 90 : 41;
    }

    public boolean thumbUpJoke(final JokeCard card) {
        // A null card or one already voted down is refused with false.
        if (card == null || card.isDown) {
            return false;
        }

        // Group ids are copied onto the card before its state changes and the request is sent.
        copyGroupInfo(card);
        card.thumbUp();
        // Runs on IO and delivers on the main thread, bound to getLifecycleOwner(); the empty
        // observer ignores the outcome.
        new ThumbUpUseCase(getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread()).execute(CardActionParams.create(card, refreshData.sourceType, refreshData.channel.id), new CallbackObserver<CardActionResult>() {
        });
        return true;
    }

    /**
     * 投票上报
     */
    public void reportJokeVote(JokeCard card) {
        // An up-voted card logs cancel event 3080; any other card logs the full vote with
        // refreshData group and channel ids.
        if (card.isUp) {
            ActionLogger.log(3080, null, card, pageEnumId, getJokeType(card));
            Analytics.trackCancel(hostContext);
        } else {
            ActionLogger.log(pageEnumId, refreshData.groupId, refreshData.groupFromId, card.id,
                    refreshData.channel.id, card.log_meta, card.impId, refreshData.channel.fromId, card.cType, getJokeType(card), card);
            Analytics.trackAction(hostContext);
        }
    }
}
