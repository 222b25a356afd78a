/*
 * A bottom bar for an article detail screen, holding the comment box, comment count, favorite,
 * thumbs-up and share buttons, all driven by the shared activity.mCard. The host injects the
 * activity, the news fragment and the content fragment through setters. refreshBottomBar then
 * derives the counts and button states from the card. Clicks go through onClick to handlers that
 * change the card, call FavoriteController or the thumbs-up view, and report analytics. The bar
 * registers on EventBus when it is constructed and unregisters on detach. In between, ThumbUpEvent
 * and CommentsLoadedEvent keep the card and views in step with changes made elsewhere.
 */
package com.wellatro.news.ui.newsmain.v2.contentfragment.bottombar;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionReporter;
import unnamed.AnalyticsTracker;
import unnamed.ClickThrottle;
import unnamed.CommentsLoadedEvent;
import unnamed.CommonBusinessModule;
import unnamed.ContentBaseFragment;
import unnamed.FavoriteController;
import unnamed.FavoriteDatabase;
import unnamed.FavoriteCallback;
import unnamed.GlobalDataCache;
import unnamed.ActivityResultHandler;
import unnamed.LoginRequest;
import unnamed.LogUtils;
import unnamed.NetTypeUtil;
import unnamed.NewsContentFragment;
import unnamed.OneClickLoginManager;
import unnamed.Refreshable;
import unnamed.ReviewableCard;
import unnamed.ResourceUtils;
import unnamed.StickyVideoFragment;
import unnamed.SuperLikeHelper;
import unnamed.ThumbUpEvent;
import unnamed.ToastUtil2;
import unnamed.ActionLauncher;
import unnamed.UserActionReporter;
import unnamed.WebCommentFragment;

@NBSInstrumented
public class NewsBottomBarLayout extends YdConstraintLayout implements View.OnClickListener {
    /**
     * Host activity whose mCard every handler reads and mutates. Most methods dereference it
     * directly, so setActivity must run before refreshBottomBar, setContentType or any click.
     */
    public HipuBasedCommentActivity activity;
    /**
     * Assigned only by refreshBottomBar in the source-type-10 auto-like path, holding the card
     * that was forced to liked.
     */
    public Card savedCard;
    private YdLinearLayout commentBox;
    private ImageView commentEmoji;
    public YdImageView commentCountFrame;
    private YdTextView commentText;
    public TextWithLeftLottieImageView favoriteButton;
    private ThumbsUpWithScaleAnimationView thumbsUpButton;
    public YdImageView forwardButton;
    /**
     * Supplies channelId for reports and the scroll state used by onCommentCountClicked.
     */
    private NewsContentFragment newsFragment;
    /**
     * Supplies the comment count argument and the paused and destroyed flags that
     * onFavoriteClicked sets.
     */
    private ContentBaseFragment<?> contentFragment;
    /**
     * Notified at the end of every updateLikeAnimation call, whichever state was applied.
     */
    private Refreshable updateCollectIconListener;
    /**
     * Created lazily on the first thumbs-up tap and bound to that view; later taps reuse it.
     */
    private SuperLikeHelper thumbsUpHelper;
    public boolean autoLikeEnabled = true; // mark the card as liked on refresh when the source type is 10
    /**
     * Values of zero or below, including this default, count as absent in updateCommentCount,
     * which uses only positive values.
     */
    private int contentCommentCount = -1; // comment count passed in the content fragment's arguments

    public NewsBottomBarLayout(Context context) {
        this(context, null);
    }

    public NewsBottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path registers with EventBus;
     * the isRegistered check keeps the same instance from being registered twice.
     */
    public NewsBottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds every interactive child through ClickThrottle to this view's onClick, which dispatches
     * by view id, so these ids must match the cases there.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        commentBox = (YdLinearLayout) findViewById(R.id.article_comment_box);
        commentEmoji = (ImageView) findViewById(R.id.comment_emoji);
        commentCountFrame = (YdImageView) findViewById(R.id.frame_comments_number);
        commentText = (YdTextView) findViewById(R.id.text_comment);
        favoriteButton = (TextWithLeftLottieImageView) findViewById(R.id.button_favorite);
        thumbsUpButton = (ThumbsUpWithScaleAnimationView) findViewById(R.id.button_up);
        forwardButton = (YdImageView) findViewById(R.id.button_forward);
        // Bind click listeners
        ClickThrottle.setOnClickListener(commentBox, this);
        ClickThrottle.setOnClickListener(commentEmoji, this);
        ClickThrottle.setOnClickListener(commentCountFrame, this);
        ClickThrottle.setOnClickListener(favoriteButton, this);
        ClickThrottle.setOnClickListener(thumbsUpButton, this);
        ClickThrottle.setOnClickListener(forwardButton, this);
    }

    /**
     * Stops event delivery and asks collectManager to cancel its pending work, so results don't
     * arrive at a detached bar.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        collectManager.cancelPending();
    }

    public void setActivity(HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    public void setNewsFragment(NewsContentFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    /**
     * Requires non-null fragment arguments; a missing comment_count key leaves -1.
     */
    public void setContentFragment(ContentBaseFragment<?> contentFragment) {
        this.contentFragment = contentFragment;
        contentCommentCount = contentFragment.getArguments().getInt("comment_count", -1);
    }

    public void setUpdateCollectIconListener(Refreshable updateCollectIconListener) {
        this.updateCollectIconListener = updateCollectIconListener;
    }

    /**
     * Only the two gallery types restyle the bar: black background, gallery drawables, hidden
     * divider and a gallery-specific favorite animation. Other types keep the layout's defaults.
     * activity.mCard must already be set, because the new animation is snapped to the card's
     * isLike state without playing.
     */
    public void setContentType(ContentType contentType) {
        switch (contentType) {
            case GALLERY_LOCAL:
            case GALLERY_WEB: {
                setBackgroundColor(ResourceUtils.getColorById(R.color.black_000000));
                commentBox.setBackgroundResource(R.drawable.picture_gallery_comment_box_bg);
                commentBox.addStableAttrs(1L);
                commentEmoji.setImageResource(R.drawable.picture_gallery_footer_emoji);
                commentCountFrame.setImageResource(R.drawable.picture_gallery_comment);
                commentCountFrame.addStableAttrs(512L);
                forwardButton.setImageResource(R.drawable.picture_gallery_share);
                forwardButton.addStableAttrs(512L);
                commentText.addStableAttrs(2L);
                findViewById(R.id.bottom_divider_line).setVisibility(View.INVISIBLE);
                favoriteButton.setAnimationFile(ResourceUtils.getStringById(R.string.favorite_animation_file_picture_gallery));
                updateLikeAnimation(activity.mCard.isLike, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Built with this bar at construction; the favorite clicks route through it, and results reach
     * whatever callback setOnCollectChangeListener installed.
     */
    public final FavoriteController collectManager = new FavoriteController(this);

    public void setOnCollectChangeListener(FavoriteCallback listener) {
        collectManager.setCallback(listener);
    }

    /**
     * Only ReviewableCard changes anything: favorite and forward are shown only once the card has
     * passed review. Other card types leave both views as they are.
     */
    public void setCard(Card card) {
        if (card instanceof ReviewableCard) {
            ReviewableCard reviewableCard = (ReviewableCard) card;
            favoriteButton.setVisibility(reviewableCard.isPassReview() ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(reviewableCard.isPassReview() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A running animation is cancelled first so two states never blend. With reTrigger, liking
     * plays the animation forward from its current frame, while unliking jumps to frame 0 with no
     * reverse play. Without reTrigger, the view snaps to the last frame (1) or the first (0).
     */
    public void updateLikeAnimation(boolean isLike, boolean reTrigger) {
        LottieAnimationView animationView = favoriteButton.getLottieAnimationView();
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        if (reTrigger) {
            if (isLike) {
                // A negative speed would play the animation backward; flipping it makes the like
                // animation run forward.
                if (animationView.getSpeed() < 0) {
                    animationView.reverseAnimationSpeed();
                }
                animationView.playAnimation();
            } else {
                animationView.setProgress(0F);
            }
        } else {
            if (isLike) {
                animationView.setProgress(1F);
            } else {
                animationView.setProgress(0F);
            }
        }
        if (updateCollectIconListener != null) {
            updateCollectIconListener.onLikeStatusChanged();
        }
    }

    /**
     * Applies thumbs-up changes for the same doc id that were posted from elsewhere. Events whose
     * source is this bar's own hashCode are skipped, because onThumbsUpClicked already updated the
     * card before posting.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThumbUpEvent event) {
        if (activity == null || activity.mCard == null) {
            return;
        }
        if (!event.isFromSource(hashCode()) && TextUtils.equals(activity.mCard.id, event.getDocId())) {
            activity.mCard.isUp = event.isUp();
            activity.mCard.up = event.getUp();
            thumbsUpButton.setThumbsUpStatus(event.isUp());
        }
    }

    /**
     * Handles only a CommentsLoadedEvent for the current doc. A positive count animates from the
     * card's old count, for example 12 to 15 over 500 ms, while zero or below hides the count.
     * Unlike onEvent, this handler reads activity.mCard without first checking activity.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof CommentsLoadedEvent) {
            if (activity.mCard == null) {
                return;
            }
            CommentsLoadedEvent commentsLoadedEvent = (CommentsLoadedEvent) event;
            if (TextUtils.equals(activity.mCard.id, commentsLoadedEvent.getDocId())) {
                int fromCount = activity.mCard.commentCount;
                int newCommentCount = commentsLoadedEvent.getCommentCount();
                if (newCommentCount > 0) {
                    commentText.setVisibility(View.VISIBLE);
                    animateCommentCount(commentText, fromCount, newCommentCount);
                } else {
                    AnimationUtil.hideWithAnimation(commentText);
                }
                // Written after fromCount was read, so the next event animates from this value.
                activity.mCard.commentCount = newCommentCount;
            }
        }
    }

    /**
     * Steps through the integers between the two counts and writes each one through
     * ActionLauncher.showCount. For example, 3 to 10 ends on 10 after 500 ms. A null view skips
     * the animation altogether.
     */
    private static void animateCommentCount(final TextView textView, int fromCount, int toCount) {
        if (textView == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(fromCount, toCount);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animator.getAnimatedValue();
                int count = (Integer) value;
                ActionLauncher.showCount(textView, count);
            }
        });
        animator.start();

    }


    /**
     * Re-derives the bar from activity.mCard in three steps: the comment count, then the favorite
     * state, then thumbs-up and favorite visibility. Without a card it returns before touching any
     * view.
     */
    public void refreshBottomBar() {
        if (activity.mCard == null) {
            return;
        }

        // 刷新评论数目
        updateCommentCount();

        // 刷新收藏状态
        if (activity.mSourceType == 10 && autoLikeEnabled) {
            // With source type 10 and autoLikeEnabled, the card is forced to liked without
            // consulting FavoriteDatabase.
            savedCard = activity.mCard;
            activity.mCard.isLike = true;
        } else if (!(activity.mCard instanceof XimaAudioCard)) {
            // XimaAudioCard skips both branches and keeps the isLike it already had; every other
            // card reads it from FavoriteDatabase.
            activity.mCard.isLike = FavoriteDatabase.isFavorite(activity.mCard);
        }

        // A ReviewableCard that has not passed review hides both thumbs-up and favorite. Every
        // other card goes on to per-type rules: thumbs-up is hidden for XimaAudioCard, for a
        // ContentCard with isGov set and when isDisableThumbups is true, and favorite is hidden
        // for cType tweet.
        if (!(activity.mCard instanceof ReviewableCard) || ((ReviewableCard) activity.mCard).isPassReview()) {
            if (activity.mCard instanceof XimaAudioCard
                || (activity.mCard instanceof ContentCard && ((ContentCard) activity.mCard).isGov)
                || activity.mCard.isDisableThumbups) {
                thumbsUpButton.setVisibility(View.GONE);
            } else {
                thumbsUpButton.setVisibility(View.VISIBLE);
                // The stored value per card id overwrites isUp; any value other than THUMB_UP,
                // including none, counts as not up.
                HipuDBUtil.ThumbValue thumbValue = HipuDBUtil.getThumbValue(activity.mCard.id);
                activity.mCard.isUp = thumbValue == HipuDBUtil.ThumbValue.THUMB_UP;
                thumbsUpButton.setThumbsUpStatus(activity.mCard.isUp);
            }
            if (TextUtils.equals(activity.mCard.cType, "tweet")) {
                favoriteButton.setVisibility(View.GONE);
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
                // Snaps rather than plays, so a refresh never replays the like animation.
                updateLikeAnimation(activity.mCard.isLike, false);
            }
        } else {
            thumbsUpButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count from the fragment arguments wins and is written back into the card. For
     * example, card 5 with argument 8 shows 8 and stores 8, and card 5 with argument -1 shows 5.
     * When both are zero or below, the text is hidden.
     */
    private void updateCommentCount() {
        if (activity.mCard == null) {
            return;
        }
        if (activity.mCard.commentCount > 0 || contentCommentCount > 0) {
            if (contentCommentCount > 0) {
                activity.mCard.commentCount = contentCommentCount;
            }
            ActionLauncher.showCount(commentText, activity.mCard.commentCount);
            commentText.setVisibility(View.VISIBLE);
        } else {
            commentText.setVisibility(View.GONE);
        }
    }

    /**
     * Comment box and emoji both open the comment writer, and forward hands sharing of the card to
     * the activity. Ids not listed do nothing beyond the instrumentation enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.article_comment_box:
            case R.id.comment_emoji:
                onWriteComment(v);
                break;
            case R.id.frame_comments_number:
                onCommentCountClicked(v);
                break;
            case R.id.button_favorite:
                onFavoriteClicked(v);
                break;
            case R.id.button_up:
                onThumbsUpClicked((ThumbsUpWithScaleAnimationView) v);
                break;
            case R.id.button_forward:
                activity.onShareClicked(v, activity.mCard);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Ignores taps without a card id or while the view is still animating. SuperLikeHelper gets
     * the first chance at each tap, and a true return skips the normal toggle. Otherwise the
     * toggle follows the current isUp: cancelling reports action 3080, and liking reports cardType
     * 98 for WeiboCelebrityCard or 0 for any other card.
     */
    public void onThumbsUpClicked(ThumbsUpWithScaleAnimationView v) {
        if (activity.mCard == null || activity.mCard.id == null) {
            return;
        }
        if (v.isAnimating()) {
            return;
        }

        if (thumbsUpHelper == null) {
            thumbsUpHelper = new SuperLikeHelper(v, v.getContext());
        }

        if (thumbsUpHelper.handleTapWithState(v, activity.mCard.isUp)) {
            return;
        }

        final boolean isUp = activity.mCard.isUp;
        if (isUp) {
            ActionReporter.reportAction(3080, null, activity.mCard);
            AnalyticsTracker.reportThumbsUp(v.getContext());
            v.cancelThumbsUp(activity, activity.mCard, activity.mSourceType, newsFragment.channelId);
        } else {
            int cardType = 0;
            if (activity.mCard instanceof WeiboCelebrityCard) {
                cardType = 98;
            }
            ActionReporter.reportAction(activity.getPageEnumId(), CommonBusinessModule.getInstance().appId,
                CommonBusinessModule.getInstance().channelId, activity.mCard.id, newsFragment.channelId,
                activity.mCard.log_meta, activity.mCard.impId, activity.mCard.channelFromId, null, cardType,
                activity.mCard);
            v.thumbsUp(activity, activity.mCard, activity.mSourceType,
                newsFragment.channelId);
        }
        // Clamps a negative up count to zero before it is broadcast.
        if (activity.mCard.up < 0) {
            activity.mCard.up = 0;
        }

        // This bar's hashCode marks it as the source, so its own onEvent ignores the post while
        // other listeners sync. isUp and up are read after the view call, so they carry whatever
        // that call left on the card.
        ThumbUpEvent event = new ThumbUpEvent(hashCode(), activity.mCard.id, activity.mCard.isUp, false, activity.mCard.up,
            activity.mCard.down);
        EventBus.getDefault().post(event);
    }

    /**
     * The guards run in order: a ReviewableCard not yet approved gets a review-failed or
     * under-review toast, no network gets the disconnected toast, and a missing card or id returns
     * silently. A null card is not an instance of ReviewableCard, so it reaches the third guard.
     */
    public void onFavoriteClicked(View v) {
        if (activity.mCard instanceof ReviewableCard && !((ReviewableCard) activity.mCard).isPassReview()) {
            ToastUtil2.show(ResourceUtils.getStringById(((ReviewableCard) activity.mCard).isReviewFailed() ? R.string.ugc_review_fail_prompt : R.string.ugc_under_review_prompt), false);
            return;
        }
        if (!NetTypeUtil.isNetworkAvailable()) {
            ToastUtil2.show(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return;
        }
        if (activity.mCard == null || activity.mCard.id == null) {
            return;
        }

        // Captured before the favorite call, so the reports below reflect the state at tap time
        // even if the card's isLike changes during that call.
        boolean isAlreadyLiked = activity.mCard.isLike;

        if (isAlreadyLiked) {
            // Unfavoriting first dismisses the content fragment's video controller when one
            // exists.
            if (contentFragment.videoController != null) {
                contentFragment.videoController.dismiss();
            }
            collectManager.unfavorite(activity.mCard, activity.mSourceType, newsFragment.channelId);
        } else {
            // When PopupTipsManager allows a tip, content that is not a news card gets the login
            // prompt, the tip is marked as shown, and the fragment is flagged paused. Otherwise
            // paused is cleared.
            if (PopupTipsManager.getInstance().shouldShow()) {
                if (!contentFragment.isNewsCard()) {
                    showLoginTips();
                }
                PopupTipsManager.getInstance().markShown();
                contentFragment.paused = true;
            } else {
                contentFragment.paused = false;
            }
            // Picture-gallery cards, with cType matched ignoring case, skip onFavoriteResult; all
            // others notify the fragment with the card id before favoriting.
            if (!"picture_gallery".equalsIgnoreCase(activity.mCard.cType)) {
                contentFragment.onFavoriteResult(activity.mCard.id, null);
            }
            collectManager.favorite(activity.mCard, activity.mSourceType, newsFragment.channelId);

        }

        String actionSrc;
        // The source is relatedVideoFullScreen while a video plays full screen, otherwise the news
        // page name.
        if (VideoManager.getInstance().isFullScreenPlaying()) {
            actionSrc = "relatedVideoFullScreen";
        } else {
            actionSrc = NewsContentFragment.getPageName();
        }

        // Both branches send channelid and actionSrc. Unfavoriting reports a cancel and
        // disLikeNews. Favoriting reports an action and likeNews, increments the account's
        // collection count and logs the new total.
        if (isAlreadyLiked) {
            final ContentValues values = new ContentValues();
            values.put("channelid", newsFragment.channelId);
            values.put("actionSrc", actionSrc);

            ActionReporter.reportCancelAction(activity.getPageEnumId(), activity.mCard, values, 0);
            AnalyticsTracker.track(activity, "disLikeNews");
        } else {
            final ContentValues values = new ContentValues();
            values.put("channelid", newsFragment.channelId);
            values.put("actionSrc", actionSrc);

            ActionReporter.reportAction(activity.getPageEnumId(), activity.mCard, values, 0);
            AnalyticsTracker.track(activity, "likeNews");
            HipuAccount account = GlobalDataCache.getInstance().getAccount();
            account.incrementCollectionNum();
            LogUtils.logWarning("NewsActivityCollection", String.valueOf(account.getCollectionNum()));
            contentFragment.destroyed = false;

        }
    }

    /**
     * Applies a favorite result to activity.mCard. For a like, only favoriteId is read from the
     * given card. Both branches pass reTrigger true: a like plays the animation, and an unlike
     * resets it to frame 0.
     */
    public void updateFavoriteState(Card card, boolean like) {
        if (like) {
            activity.mCard.favoriteId = card.favoriteId;
            activity.mCard.isLike = true;
            updateLikeAnimation(true, true);
        } else {
            activity.mCard.favoriteId = null;
            activity.mCard.isLike = false;
            updateLikeAnimation(false, true);
        }
    }


    /**
     * Starts a one-click login flow at the collect position with no result callback and mobile
     * login off, then reports action 803 on page 34 and a ShowLoginTips event.
     */
    private void showLoginTips() {
        LoginRequest oneClickRequest = new LoginRequest.Builder(activity, NormalLoginPosition.REQUEST_POSITION_COLLECT)
            .setCallback((ActivityResultHandler) null)
            .setMobileLogin(false)
            .build();
        OneClickLoginManager.getInstance().startLoginFlow(oneClickRequest);
        new UserActionReporter.ActionBuilder(803).setPage(34).send();
        AnalyticsTracker.track(activity, "ShowLoginTips");
    }

    /**
     * Takes the news fragment's current report position as the scroll target and sets needScroll
     * before asking the content fragment to scroll to comments. Web comment fragments also make
     * their web view jump to the comment section. The tap is then reported as readComment and
     * action 904.
     */
    public void onCommentCountClicked(View v) {
        newsFragment.scrollPosition = newsFragment.reportHelper.position;
        newsFragment.needScroll = true;
        contentFragment.scrollToComment(false);
        if (contentFragment instanceof WebCommentFragment) {
            ((WebCommentFragment) contentFragment).getContentWebView().jumpToComment();
        }

        AnalyticsTracker.track(activity, "readComment");
        ActionReporter.reportAction(904, activity.getPageEnumId(), activity.mCard,
            null, null, 0, null, 0,
            CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
    }

    /**
     * Only a true return from StickyVideoFragment stops here; a false return, or any other
     * fragment type, falls through to the activity's writer.
     */
    private void onWriteComment(View v) {
        if ((contentFragment instanceof StickyVideoFragment) // the fragment may handle writing comments itself
            && (((StickyVideoFragment) contentFragment).onWriteComment(v))) {
            return;
        }
        activity.onWriteComment(v);
    }

}
