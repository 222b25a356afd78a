/*
 * Renders the info bar under a video card: source avatar and name, comment count, share, more and
 * follow controls, plus an inline panel of recommended sources that opens below the bar after a
 * successful follow. setCard binds a card and puts the live ConstraintLayout back on the frame-1
 * constraints. applyCollapsedTransition animates the layout to constraints cloned from a
 * separately inflated frame-2 layout, which is never attached and serves only as a template.
 * Follow and unfollow go through subscribeManager's RxJava calls and post a FollowStateEvent
 * stamped with lastFollowUpdateTime. onUpdateFollowStateEvent applies such events for the same
 * source but skips the one this view posted. One ValueAnimator drives the panel height through
 * expand, collapse and resetExpandState, and the expanded flag records the target state.
 */
package com.wellatro.news.ui.widgets.video;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.yidianhao.recommend.RecommendVideoWemediaView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackObserver;
import unnamed.CommonBusinessModule;
import unnamed.FollowStateEvent;
import unnamed.UserIdProvider;
import unnamed.ChannelManager;
import unnamed.VideoLiveCardView;
import unnamed.VideoCardActionHandler;
import unnamed.VideoRouter;
import unnamed.VideoLiveCardAction;
import unnamed.ThirdPartyVideoRouter;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.ShareResultHandler;
import unnamed.WeMediaChannelRepository;
import unnamed.WeMediaChannelSource;
import unnamed.WeMediaActions;
import unnamed.ToastUtil2;
import unnamed.VipIconHelper;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.ActionLauncher;
import unnamed.ShareSupportChecker;
import unnamed.YoukuHelper;
import unnamed.UserActionReporter;
import unnamed.ShareManager2;

/**
 * 视频信息栏
 * Video info bar. Provide source info, comment, like and share actions.
 * <p>
 * After following a source, an inline panel of recommended we-media sources is shown
 * below the bar; the expand/collapse indicator toggles its height.
 */
@NBSInstrumented
public class VideoInfoPartView extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    /**
     * Full-width touch target for the expand/collapse control; its click listener is swapped by
     * expand, collapse and resetExpandState, so the same tap either collapses, expands or does
     * nothing.
     */
    private View expandCollapseMask;
    private YdImageView expandCollapseIndicator;
    private YdImageView expandCollapseTriangle;
    /**
     * The InFrame2 views belong to the detached frame-2 template; changing them only matters after
     * frame2ConstraintSet is re-cloned and applied to the live container.
     */
    private YdImageView expandCollapseIndicatorInFrame2;
    private YdImageView expandCollapseTriangleInFrame2;

    private RecommendVideoWemediaView recommendWemediaView;
    private VideoLiveCardView videoCardView;
    private ImageView videoThumbnail;

    /**
     * Live container that both constraint sets are applied to; views in both layouts share ids, so
     * frame-2 constraints reposition the matching live views.
     */
    private ConstraintLayout constraintContainer;
    /**
     * Inflated with a null parent and never added to the hierarchy, so lookups into it must go
     * through frame2Layout.findViewById rather than this view's findViewById.
     */
    private ConstraintLayout frame2Layout;
    private FrameLayout partContainer;
    private YdRoundedImageView sourceImage;
    private YdNetworkImageView sourceVIcon;
    private TextView sourceName;
    private TextView sourceNameInFrame2;
    private TextWithImageView commentCountView;
    private TextView commentCountText;
    private ImageView shareButton;
    private ImageView shareWeChatButton;
    private ImageView shareMomentsButton;
    private ImageView moreButton;
    private YdProgressButton subscribeButton;
    private YdProgressButton subscribeButtonInFrame2;

    /**
     * Currently bound card; most handlers dereference it, so they assume setCard has already been
     * called with a non-null card.
     */
    private BaseVideoLiveCard card;

    private VideoRouter videoRouter;

    private ImageView arrowRightView;

    private String reportInfo;

    /**
     * Source of channel lookup, follow state, follow/unfollow and recommendation search calls.
     */
    WeMediaChannelSource subscribeManager;

    /**
     * Set from the card's comment count on every bind.
     */
    private boolean hasComment = true;
    /**
     * Mirrors setEnabled; onClick returns early while it is false.
     */
    private boolean clickable = true;
    /**
     * Target state of the last animateExpand call, not the current height; it flips as soon as an
     * animation starts.
     */
    private boolean expanded;
    private boolean recommendWemediaEnabled;

    private ValueAnimator expandAnimator;
    private TransitionSet transitionSet;

    /**
     * The panel animates between 0 and the expanded dimension; currentExpandHeight holds the last
     * animated value so a reversed animation starts from where the previous one stopped.
     */
    private final int collapsedHeight = 0;
    private final int expandedHeight = (int) ResourceUtils.getDimen(R.dimen.recommend_inline_video_view_height);
    private int currentExpandHeight;

    private VideoLiveCardAction actionHelper;

    /**
     * Both sets are filled in initListeners; frame1 is captured once, while frame2 is re-cloned
     * whenever a template child's visibility changes.
     */
    private ConstraintSet frame1ConstraintSet = new ConstraintSet();
    private ConstraintSet frame2ConstraintSet = new ConstraintSet();
    /**
     * Collects the disposables of follow and unfollow requests as they are subscribed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Timestamp of the last follow change this view posted; -1 until one is made.
     * onUpdateFollowStateEvent compares against it to ignore its own event.
     */
    private long lastFollowUpdateTime = -1L;
    private YdTextView youkuBackFlowView;

    public VideoInfoPartView(Context context) {
        this(context, null);
    }

    public VideoInfoPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoInfoPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must exist before initListeners clones the constraint sets and attaches listeners,
        // so this order is required.
        initViews();
        initListeners();
    }

    private void initViews() {
        // The outer layout supplies partContainer, and frame 1 is inflated into it; lookups on
        // this view therefore resolve ids from either layout in the live hierarchy.
        inflate(getContext(), R.layout.layout_video_info_ns, this);
        partContainer = (FrameLayout) findViewById(R.id.video_info_part_container);
        inflate(getContext(), R.layout.layout_video_info_frame_1, partContainer);
        constraintContainer = (ConstraintLayout) findViewById(R.id.video_info_part_constraint_container);
        // Inflated only as a constraint template for the collapsed arrangement.
        frame2Layout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_video_info_frame_2, null);

        sourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
        sourceVIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon);
        sourceName = (TextView) findViewById(R.id.source_name);
        sourceNameInFrame2 = (TextView) frame2Layout.findViewById(R.id.source_name);
        commentCountView = (TextWithImageView) findViewById(R.id.txtCommentCount);
        // The count's TextView is held separately because it alone is hidden when there are no
        // comments and gets the custom typeface.
        commentCountText = commentCountView.getTextView();

        shareButton = (ImageView) findViewById(R.id.shareBtn);
        shareWeChatButton = (ImageView) findViewById(R.id.shareWeChatBtn);
        shareMomentsButton = (ImageView) findViewById(R.id.shareWechatFriendsBtn);
        moreButton = (ImageView) findViewById(R.id.btnMore);
        subscribeButton = (YdProgressButton) findViewById(R.id.subscribeTv);
        subscribeButtonInFrame2 = (YdProgressButton) frame2Layout.findViewById(R.id.subscribeTv);

        expandCollapseIndicator = (YdImageView) findViewById(R.id.expand_collapse_indicator);
        expandCollapseTriangle = (YdImageView) findViewById(R.id.expand_collapse_triangle);
        expandCollapseIndicatorInFrame2 = (YdImageView) frame2Layout.findViewById(R.id.expand_collapse_indicator);
        expandCollapseTriangleInFrame2 = (YdImageView) frame2Layout.findViewById(R.id.expand_collapse_triangle);

        expandCollapseMask = findViewById(R.id.expand_collapse_mask);
        youkuBackFlowView = (YdTextView) findViewById(R.id.txtYouKuBackFlowView);

        // The animator is created once per view and reused for every expand and collapse.
        initExpandAnimator();
    }

    private void initListeners() {

        videoRouter = new ThirdPartyVideoRouter(getContext());
        subscribeManager = new WeMediaChannelRepository();
        // Captures the constraints as inflated; setCard reapplies this set to undo any frame-2
        // transition left from a previous card.
        frame1ConstraintSet.clone(constraintContainer);
        frame2ConstraintSet.clone(frame2Layout);

        transitionSet = new FadeBoundsTransition();

        // Loads the typeface from assets on every construction; the file name must match the
        // bundled asset exactly.
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        commentCountText.setTypeface(typeFace);

        sourceImage.setCircle(true);

        sourceImage.setOnClickListener(this);

        sourceName.setOnClickListener(this);

        commentCountView.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        shareWeChatButton.setOnClickListener(this);
        shareMomentsButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Only the live subscribe button gets a listener; the frame-2 button is a template whose
        // visibility feeds the constraint set.
        subscribeButton.setOnButtonClickListener(this);
    }


    public void setVideoThumbnail(ImageView videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoCardView(VideoLiveCardView videoCardView) {
        this.videoCardView = videoCardView;
    }

    public void setCard(BaseVideoLiveCard card) {
        // Binding the same card again, or null, is a no-op, so a re-bind keeps the follow state
        // and any open recommendation panel.
        if (card != null && !card.equals(this.card)) {
            this.card = card;
            frame1ConstraintSet.applyTo(constraintContainer);
            UserIdProvider.bindSource(sourceImage, sourceName, this.card);
            if (!hasUgcInfo()) {
                // The vip badge is set only for cards without UGC info; otherwise whatever
                // bindSource left in place stays.
                sourceVIcon.setImageResource(VipIconHelper.getVipRoundSmall(this.card.weMediaPlusV));
            }
            updateCommentCount();
            // Runs resetExpandState first, so a recycled view drops the previous card's
            // recommendation panel.
            updateSubscribeState();
            setYouKuBackFlowView(card != null && card.isYoukuCard());
        }
    }

    public void setEnableRecommendWemedia() {
        recommendWemediaEnabled = true;
    }

    public void setYouKuBackFlowView(boolean isYouKu) {
        // A Youku card swaps the share button for the back-flow entry in the live layout; the
        // listener is attached only when the entry is shown.
        if (isYouKu) {
            shareButton.setVisibility(View.GONE);
            youkuBackFlowView.setVisibility(View.VISIBLE);
            youkuBackFlowView.setOnClickListener(this);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            youkuBackFlowView.setVisibility(View.GONE);
        }
        // Mirrors the choice in the frame-2 template so the collapsed arrangement shows the same
        // buttons.
        updateYoukuBackFlowViews(isYouKu);


    }

    private void updateYoukuBackFlowViews(boolean isYouku) {
        if (isYouku) {
            frame2Layout.findViewById(R.id.txtYouKuBackFlowView).setVisibility(View.VISIBLE);
            frame2Layout.findViewById(R.id.shareWeChatBtn).setVisibility(View.GONE);
            frame2Layout.findViewById(R.id.shareWechatFriendsBtn).setVisibility(View.GONE);
            // ConstraintSet.clone records child visibility, so re-cloning after each visibility
            // change keeps the template set in step with frame2Layout.
            frame2ConstraintSet.clone(frame2Layout);
        } else {
            frame2Layout.findViewById(R.id.shareWeChatBtn).setVisibility(View.VISIBLE);
            frame2Layout.findViewById(R.id.shareWechatFriendsBtn).setVisibility(View.VISIBLE);
            frame2Layout.findViewById(R.id.txtYouKuBackFlowView).setVisibility(View.GONE);
            frame2ConstraintSet.clone(frame2Layout);
        }

    }

    private void updateCommentCount() {
        // Example: commentCount 0 hides the count text, while 3 shows it and binds the formatted
        // count.
        hasComment = card.commentCount > 0;
        if (hasComment) {
            commentCountText.setVisibility(VISIBLE);
            ActionLauncher.bindCommentCount(commentCountText, card);
        } else {
            commentCountText.setVisibility(GONE);
        }

    }

    private void updateSubscribeState() {
        resetExpandState();
        // Authors of type "source", compared case-insensitively, cannot be followed here: both
        // subscribe buttons become INVISIBLE, keeping their space, and the frame-2 source name is
        // shown instead.
        if ("source".equalsIgnoreCase(card.authorDType)) {
            subscribeButton.setVisibility(INVISIBLE);
            subscribeButtonInFrame2.setVisibility(INVISIBLE);
            sourceNameInFrame2.setVisibility(VISIBLE);
            frame2ConstraintSet.clone(frame2Layout);
        } else {
            boolean followed = false;
            // With an empty sourceFromId no lookup is made and the button shows as not followed.
            if (!TextUtils.isEmpty(card.sourceFromId)) {
                Channel channel = subscribeManager.findChannel(card.sourceFromId);
                followed = subscribeManager.isFollowed(channel);
            }
            // The selected state decides which YdProgressButton callback a tap triggers: selected
            // taps unfollow, unselected taps follow.
            if (followed) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
            subscribeButtonInFrame2.setVisibility(VISIBLE);
            frame2ConstraintSet.clone(frame2Layout);
        }
    }

    @Override
    public void onClick(final View v) {
        // Instrumentation enter and exit must be paired, which is why the early return also calls
        // exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!clickable) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {

            case R.id.source_name:
            case R.id.source_image:
                onSourceClick();
                break;

            case R.id.txtCommentCount:
                // Open See all comments page.
                onCommentClick();
                break;

            case R.id.shareBtn:
                onShareClick();
                break;

            case R.id.shareWeChatBtn:
                // The codes 10 and 11 are the WeChat and Moments cases handled in shareToPlatform.
                shareToPlatform(10);
                break;
            case R.id.shareWechatFriendsBtn:
                shareToPlatform(11);
                break;
            case R.id.btnMore:
                onMoreClick();
                break;
            case R.id.txtYouKuBackFlowView:
                // Opens the Youku card and, on success, reports the open together with whether the
                // returned code was "open_youku_from_app"; on failure the code is only logged as a
                // warning.
                YoukuHelper.getInstance().openYouku(getContext(), card.youkuCard, new YoukuHelper.Callback() {
                    @Override
                    public void onClick(boolean success, String open_youku_code) {
                        if (success) {
                            YoukuHelper.getInstance().reportOpenYouku(card.youkuCard.title, card.id, "open_youku_from_app".equals(open_youku_code));
                        } else {
                            LogUtils.logWarning(YoukuHelper.TAG, open_youku_code);
                        }
                    }
                }, true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSourceClick() {
        // Acts only for cards without UGC info whose author type is not "source", and only when
        // the context is an Activity, since routing needs one.
        if (!hasUgcInfo() && !"source".equalsIgnoreCase(card.authorDType)) {
            if (getContext() instanceof Activity) {
                if (card != null && card.getUgcInfo() != null) {
                    videoRouter.openUgcProfile(card);
                } else {
                    videoRouter.onSourceClick(card);
                }
            }
        }
    }

    private boolean hasUgcInfo() {
        return card.getUgcInfo() != null;
    }

    private void onCommentClick() {
        // A tap is ignored until an action helper has been set.
        if (actionHelper != null) {
            actionHelper.openVideoComments(card, videoCardView);
        }
    }

    private void onShareClick() {
        // Unsupported cards get a toast and stop here; otherwise the share flow starts with code
        // 49 and the source type from actionHelper's refresh data, so actionHelper must already be
        // set.
        if (ShareSupportChecker.isShareUnsupported(card)) {
            ToastUtil2.showToast(R.string.renren_sdk_provider_unsupport_share, false);
            return;
        }
        ActionLauncher.launchShare(getContext(), card, 49, actionHelper.getRefreshData().sourceType);
    }

    private void onMoreClick() {
        // The bottom sheet needs a FragmentActivity's fragment manager; in other contexts the tap
        // does nothing.
        if (getContext() instanceof FragmentActivity) {
            String sourceFrom = actionHelper.getRefreshData().channel.id;
            BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannel(sourceFrom));

            ShareBottomSheetDialogFragment fragment = ShareBottomSheetDialogFragment.newInstance(
                    new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                            .setShareDataAdapter(shareDataAdapter)
                            .setCardType(0)
                            .setScenario(1)
                            .setCard(card)
                            .setChannelId(sourceFrom)
                            .setSrcType(actionHelper.getRefreshData().sourceType));
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            // Actions picked in the sheet come back as type codes and go through shareToPlatform,
            // so 10 and 11 share while 30 and 31 toggle the like.
            fragment.setActionListener(new ShareBottomSheetDialogFragment.ShareActionListener() {
                @Override
                public void onActionClick(int type) {
                    shareToPlatform(type);
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        clickable = enabled;
    }

    public void setVideoLiveCardViewActionHelper(VideoLiveCardAction videoLiveCardViewActionHelper) {
        this.actionHelper = videoLiveCardViewActionHelper;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setTextColor(int color) {
        sourceName.setTextColor(color);
        commentCountView.setTextColor(color);
    }

    public void setImmerStyle() {
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClickInSelectedState(View view) {
        // Unfollowing from this button is only offered while the recommendation feature is
        // enabled; otherwise a tap on the selected button does nothing.
        if (recommendWemediaEnabled) {
            final Channel channel = subscribeManager.findChannel(card.sourceFromId);
            // Without a known channel there is nothing to unfollow, so the failure toast is shown
            // at once.
            if (channel == null) {
                ToastUtil2.showToast("取消订阅未成功", false);
                return;
            }

            new UserActionReporter.ActionBuilder(304)
                    .setPage(17)
                    .setDocId(card.id)
                    .setChannelFromId(card.sourceFromId)
                    .setGroupId(CommonBusinessModule.getInstance().appId)
                    .setPageId(card.pageId)
                    .send();

            // start puts the button into its progress state until showSuccess or showFailure ends
            // it.
            subscribeButton.start();
            subscribeManager.unfollowChannel(channel).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // Tracks the request so it is held in the view's composite disposable.
                    onSubscribe(disposable);
                }

                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) throws Exception {
                    handleResult(success);
                }

                public void handleResult(Boolean success) {
                    if (success) {
                        subscribeButton.showSuccess();
                        // A successful unfollow closes and removes any recommendation panel.
                        resetExpandState();
                        // The timestamp is stored before posting so this view's own event handler
                        // recognises the event and skips it.
                        lastFollowUpdateTime = System.currentTimeMillis();
                        EventBus.getDefault().post(new FollowStateEvent(channel.fromId, channel.name, false, lastFollowUpdateTime));
                    } else {
                        subscribeButton.showFailure();
                        ToastUtil2.showToast("取消订阅未成功", false);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) {
                    subscribeButton.showFailure();
                    ToastUtil2.showToast("取消订阅未成功", false);
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClickInUnSelectedState(final View view) {
        // The follow request carries only the source id; the channel name in the posted event is
        // whatever the request leaves in this object.
        final Channel channel = new Channel();
        channel.fromId = card.sourceFromId;

        // Reports action 301 for the follow tap before the request is made.
        new UserActionReporter.ActionBuilder(301)
                .setPage(17)
                .setDocId(card.id)
                .setChannelFromId(card.sourceFromId)
                .setGroupId(CommonBusinessModule.getInstance().appId)
                .setPageId(card.pageId).send();

        subscribeButton.start();
        subscribeManager.followChannel(channel).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                onSubscribe(disposable);
            }

            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                handleResult(success);
            }

            public void handleResult(Boolean success) {
                if (success) {
                    subscribeButton.showSuccess();
                    // Recommendations are fetched only when enabled, and only after the follow has
                    // succeeded.
                    if (recommendWemediaEnabled) {
                        loadRecommendChannels(card.sourceFromId);
                    }
                    lastFollowUpdateTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new FollowStateEvent(channel.fromId, channel.name, true, lastFollowUpdateTime));
                } else {
                    subscribeButton.showFailure();
                    // On failure the button leaves its progress state and any panel is closed, so
                    // the bar returns to the unfollowed look.
                    resetExpandState();
                    ToastUtil2.showToast("订阅未成功", false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                subscribeButton.showFailure();
                resetExpandState();
                ToastUtil2.showToast("订阅未成功", false);
            }
        });
    }

    public void applyCollapsedTransition() {
        // Starts a fade-in plus bounds transition, then applies the frame-2 constraints so the
        // live views animate into the collapsed arrangement.
        TransitionManager.beginDelayedTransition(constraintContainer, transitionSet);
        frame2ConstraintSet.applyTo(constraintContainer);
    }

    private void shareToPlatform(int type) {
        boolean shouldShare;
        YdSocialMedia ydSocialMedia = null;
        // Codes 10 and 11 pick WeChat and Moments; 30 and 31 toggle the like instead of sharing;
        // any other code does nothing.
        switch (type) {
            case 10:
                shouldShare = true;
                ydSocialMedia = ShareItem.WECHAT.convert2YdSocialMedia();
                break;
            case 11:
                shouldShare = true;
                ydSocialMedia = ShareItem.MOMENTS.convert2YdSocialMedia();
                break;
            case 30:
            case 31:
                shouldShare = false;
                toggleLike();
                break;
            default:
                shouldShare = false;
        }

        if (shouldShare) {
            String channelId = card.channelFromId;
            BaseCardShareDataAdapter shareAdapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannel(channelId));
            // Casts the context to Activity, so this must be called from a view hosted in an
            // Activity.
            ShareManager2.getInstance().share((Activity) getContext(),
                    shareAdapter,
                    ydSocialMedia,
                    new ShareResultHandler(getContext(), shareAdapter, ydSocialMedia, false, null));
        }
    }

    private void toggleLike() {
        if (actionHelper != null && card != null) {
            // Branches on the current like flag. Both branches update the card only in onSuccess
            // and ignore failures.
            if (card.isLike) {
                actionHelper.requestFollow(card, new VideoCardActionHandler.ResultListener() {
                    @Override
                    public void onSuccess() {
                        card.isLike = false;
                        // Example: likeCount 0 with isLike true would become -1 and is clamped
                        // back to 0.
                        card.likeCount--;
                        if (card.likeCount < 0) {
                            card.likeCount = 0;
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
                actionHelper.reportClick(card);
            } else {
                actionHelper.requestFavorite(card, new VideoCardActionHandler.ResultListener() {
                    @Override
                    public void onSuccess() {
                        card.isLike = true;
                        card.likeCount++;
                        // The extra tip toast is shown only for VideoLiveCard instances.
                        if (card instanceof VideoLiveCard) {
                            ToastUtil2.showToast(getContext().getString(R.string.feedback_like_recommend_tip), true);
                        }

                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
                actionHelper.shareCard(card);
            }
        }
    }

    private void loadRecommendChannels(String sourceChannelId) {
        // Clears any previous panel first so results for a new source never stack on an old one.
        resetExpandState();
        subscribeManager.searchChannels(sourceChannelId).subscribe(new CallbackObserver() {
            @Override
            public void onNext(Object o) {
                // The observer receives an untyped item and casts it to a list of channels.
                handleChannels((List<Channel>) o);
            }

            public void handleChannels(List<Channel> channels) {
                showRecommendWemedia();
                recommendWemediaView.setData(channels, new WeMediaActions(card.docid, 17), card.docid, 17);
                // The panel is created and filled before expand starts animating its height.
                expand();
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed search leaves the bar in its reset state with no panel.
                resetExpandState();
            }
        });
    }

    private void showRecommendWemedia() {
        if (recommendWemediaView != null) {
            recommendWemediaView.setVisibility(VISIBLE);
        } else {
            // Created lazily and placed below the info panel by a top margin of the video panel
            // height, anchored bottom-left.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.topMargin = ResourceUtils.getDimenPixelSize(R.dimen.video_panel_height);
            recommendWemediaView = new RecommendVideoWemediaView(getContext(), R.layout.layout_video_recommend_wemedia_inline);
            // The view is also stored as a tag on partContainer, which is how
            // removeRecommendWemedia finds it to remove.
            partContainer.setTag(R.id.inline_recommend_wemedia_view, recommendWemediaView);
            partContainer.addView(recommendWemediaView, params);
            arrowRightView = (ImageView) recommendWemediaView.findViewById(R.id.arrow_right);
        }
        // The arrow animation restarts on every show, including when an existing panel is made
        // visible again.
        startArrowAnimation();
    }

    private void removeRecommendWemedia() {
        if (partContainer.getTag(R.id.inline_recommend_wemedia_view) instanceof View) {
            View tempView = (View) partContainer.getTag(R.id.inline_recommend_wemedia_view);
            partContainer.removeView(tempView);
            // Clearing the field makes the next showRecommendWemedia build a new panel rather than
            // reuse the removed one.
            recommendWemediaView = null;
        }
        if (arrowRightView != null) {
            arrowRightView.clearAnimation();
        }
        if (expandAnimator != null) {
            // Stops any height animation so it no longer writes to the removed panel.
            expandAnimator.cancel();
        }
    }

    private void startArrowAnimation() {
        if (arrowRightView != null) {
            Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            // Overrides the loaded animation's duration to 700 ms with linear timing.
            slide.setDuration(700L);
            slide.setInterpolator(new LinearInterpolator());
            arrowRightView.startAnimation(slide);
        }
    }

    private void initExpandAnimator() {
        expandAnimator = new ValueAnimator();
        // No duration is set, so the ValueAnimator default of 300 ms applies.
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                // Recording each frame lets a reversed animation start from the exact current
                // height instead of jumping.
                currentExpandHeight = h;
                // The panel may already have been removed while the animation runs, so the null
                // check skips the layout update.
                if (recommendWemediaView != null) {
                    ViewGroup.LayoutParams params = recommendWemediaView.getLayoutParams();
                    params.height = h;
                    recommendWemediaView.setLayoutParams(params);
                }
            }
        });
    }

    private void expand() {
        // The indicator shows the collapse graphic while the panel is open, and the mask now
        // collapses on tap.
        expandCollapseIndicator.setBackgroundAttr(R.attr.recommend_card_collapse);
        expandCollapseIndicator.setVisibility(VISIBLE);
        expandCollapseIndicatorInFrame2.setBackgroundAttr(R.attr.recommend_card_collapse);
        expandCollapseIndicatorInFrame2.setVisibility(VISIBLE);
        expandCollapseMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                collapse();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        expandCollapseTriangle.setVisibility(VISIBLE);
        expandCollapseTriangleInFrame2.setVisibility(VISIBLE);

        animateExpand(true);
        // Reports action 3278 with card 731 and the card's docid each time the panel expands,
        // including re-expands from the mask.
        new UserActionReporter.ActionBuilder(3278)
                .setPage(17)
                .setCard(731)
                .setDocId(card.docid)
                .send();
    }

    private void collapse() {
        // Mirror of expand: the indicator shows the expand graphic and the mask re-expands on tap,
        // so the indicator stays visible while collapsed.
        expandCollapseIndicator.setBackgroundAttr(R.attr.recommend_card_expand);
        expandCollapseIndicator.setVisibility(VISIBLE);
        expandCollapseIndicatorInFrame2.setBackgroundAttr(R.attr.recommend_card_expand);
        expandCollapseIndicatorInFrame2.setVisibility(VISIBLE);
        expandCollapseMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                expand();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        expandCollapseTriangle.setVisibility(INVISIBLE);
        expandCollapseTriangleInFrame2.setVisibility(INVISIBLE);
        animateExpand(false);
    }

    private void animateExpand(boolean expand) {
        // Repeated calls with the current target do nothing. Example: expanded false and expand
        // true animates from currentExpandHeight (0 at first) to the expanded dimension and sets
        // expanded to true. A collapse midway at 120 px then animates from 120 to 0.
        if (expanded != expand) {
            // A cancel is sent before the height begins to change.
            dispatchCancelTouch();
            // Cancelling first keeps currentExpandHeight at the last drawn value, which becomes
            // the new start value.
            expandAnimator.cancel();
            if (expanded) {
                expandAnimator.setIntValues(currentExpandHeight, collapsedHeight);
            } else {
                expandAnimator.setIntValues(currentExpandHeight, expandedHeight);
            }
            expandAnimator.start();
            expanded = !expanded;
        }
    }

    // Sends a cancel event to stop any touch gesture in progress in the enclosing CoordinatorLayout.
    private void dispatchCancelTouch() {
        ViewParent parent = getParent();
        // Walks up the parents until it reaches a CoordinatorLayout; with none in the chain
        // nothing is sent.
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            long now = SystemClock.uptimeMillis();
            // Down time and event time are both now, making this a standalone ACTION_CANCEL at 0,0
            // delivered to this view and to the coordinator.
            MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouchEvent(e);
            ((View) parent).dispatchTouchEvent(e);
        }
    }

    private void resetExpandState() {
        expandCollapseIndicator.setVisibility(INVISIBLE);
        expandCollapseIndicatorInFrame2.setVisibility(INVISIBLE);
        // The mask keeps a listener that only records instrumentation, so taps are consumed but no
        // longer toggle the panel.
        expandCollapseMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        expandCollapseTriangle.setVisibility(INVISIBLE);
        expandCollapseTriangleInFrame2.setVisibility(INVISIBLE);
        // Starts a collapse if the target was expanded; removeRecommendWemedia then cancels the
        // animation and drops the panel, leaving expanded false.
        animateExpand(false);
        removeRecommendWemedia();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops height updates once the view leaves the window.
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        // Registration follows attachment, so detached views receive no follow events.
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        registerEventBus();
        super.onAttachedToWindow();
    }

    public void registerEventBus() {
        // The isRegistered guard makes repeated public calls harmless, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(FollowStateEvent event) {
        // Skips null events, the event this view just posted (same timestamp) and events for other
        // sources; the comparison reads card, so a card must be bound.
        if (event == null ||
                event.getTimestamp() == lastFollowUpdateTime ||
                !TextUtils.equals(event.getChannelId(), card.sourceFromId)) {
            return;
        }
        if (event.isFollowed()) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
        // Any follow change from elsewhere closes and removes the recommendation panel.
        resetExpandState();
    }

    /**
     * Transition used by applyCollapsedTransition: fades appearing views in while animating the
     * bounds of moved ones, both at the same time.
     */
    static class FadeBoundsTransition extends TransitionSet {
        public FadeBoundsTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN)).addTransition(new ChangeBounds());
        }
    }
}
