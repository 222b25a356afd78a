/*
 * Shows the author or source header of a video card on a news detail page: name, avatar, VIP badge
 * and a follow button. After a successful channel follow, it expands a strip of recommended
 * we-media channels. bindCard fills the views from a VideoLiveCard and hides the view for any
 * other card. The follow button sends clicks either to the UGC follow adapter or to
 * ChannelManager, depending on whether the card carries UGC info. Follow state is shared through
 * EventBus FollowStateEvent, so the view registers itself when built and stays registered until
 * unregister2 is called. The container switches between two ConstraintSets, collapsed and
 * expanded, animated by one TransitionSet.
 */
package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackObserver;
import unnamed.ActionLogger;
import unnamed.ChannelManager;
import unnamed.ChannelNavigator;
import unnamed.CommonBusinessModule;
import unnamed.FollowStateEvent;
import unnamed.GlobalDataCache;
import unnamed.ListAdapterCallback;
import unnamed.NetTypeUtil;
import unnamed.NetworkGuardedAdapter;
import unnamed.ResourceUtils;
import unnamed.ThirdPartyVideoRouter;
import unnamed.ToastUtil2;
import unnamed.VideoRouter;
import unnamed.VipIconHelper;
import unnamed.WeMediaChannelRepository;
import unnamed.WeMediaChannelSource;

/**
 * Serves as the click listener, as both follow-button callbacks (selected and unselected state),
 * as the recommend container's visibility listener and as the receiver of UGC follow results.
 */
@NBSInstrumented
public class NewsDetailChannelInfoView extends FrameLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener, DraggableRecommendWeMediaContainerView.VisibilityChangeListener, ListAdapterCallback.OnFollowResultListener{
        private final TextView sourceNameView;
        private final YdRoundedImageView sourceImageView;
        private final YdNetworkImageView sourceVIconView;
        private final YdProgressButton subscribeButton;
        private YdImageView recommendController;
        /**
         * Receives the source-click report made before the we-media log in onClick.
         */
        private final VideoRouter clickHandler;
        /**
         * Follows or unfollows UGC authors and answers through onFollowResult on this view.
         */
        private final NetworkGuardedAdapter followManager;
        /**
         * Null until bindCard receives a VideoLiveCard; the click, follow and recommend paths read
         * it without checking.
         */
        private VideoLiveCard card;
        /**
         * Rebuilt on each bind by getChannelFromCard; its id is rewritten after a follow or
         * unfollow succeeds.
         */
        private Channel channel;
        /**
         * UGC follow state; only non-silent results change it, and it decides whether the next
         * unselected-state click follows or unfollows.
         */
        private boolean subscribed;
        private TransitionSet transitionSet;
        private ConstraintLayout containerLayout;
        private Animator collapseAnimator;
        private Animator expandAnimator;
        private WeMediaChannelSource recommendLoader;
        private DraggableRecommendWeMediaContainerView recommendWeMediaView;
        /**
         * Captured from the inflated container before any applyTo call, so it keeps the layout
         * without the recommend strip.
         */
        private ConstraintSet collapsedConstraints = new ConstraintSet();
        /**
         * Read from the separate recommend layout resource and applied once recommended channels
         * arrive.
         */
        private ConstraintSet expandedConstraints = new ConstraintSet();

        public NewsDetailChannelInfoView(@NonNull Context context) {
            this(context, null);
        }

        public NewsDetailChannelInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Inflation must come before every findViewById, and the collapsed clone must come before
         * any constraint change so that it records the starting layout.
         */
        public NewsDetailChannelInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            LayoutInflater.from(getContext()).inflate(R.layout.news_view_channel_info, this);
            containerLayout = (ConstraintLayout) findViewById(R.id.channel_info_container);
            collapsedConstraints.clone(containerLayout);
            expandedConstraints.clone(getContext(), R.layout.news_view_channel_info_with_recommend_wemedia);
            transitionSet = new ChannelInfoTransition();
            sourceNameView = (TextView) findViewById(R.id.source_name);
            sourceImageView = (YdRoundedImageView) findViewById(R.id.source_image);
            sourceImageView.setOval(true);
            sourceVIconView = (YdNetworkImageView) findViewById(R.id.source_v_icon);
            subscribeButton = (YdProgressButton) findViewById(R.id.subscribeBtn);
            recommendController = (YdImageView) findViewById(R.id.recommend_wemedia_controller);
            clickHandler = new ThirdPartyVideoRouter(getContext());
            followManager = new NetworkGuardedAdapter(getContext());
            this.subscribeButton.setOnButtonClickListener(this);
            recommendController.setOnClickListener(this);
            // Pairs with unregister2; until that call the bus keeps a reference to this view.
            EventBus.getDefault().register(this);

            // Expand turns the controller from 0 to 180 degrees and collapse from 180 to 360, so a
            // full pair of runs ends at an angle that looks the same as 0.
            expandAnimator = ObjectAnimator.ofFloat(recommendController, "rotation", 0, 180f);
            expandAnimator.setDuration(300);
            collapseAnimator = ObjectAnimator.ofFloat(recommendController, "rotation", 180, 360f);
            collapseAnimator.setDuration(300);
            recommendLoader = new WeMediaChannelRepository();
        }

    /**
     * Must be set before a follow event, an unfollow, a controller click or a recommend load
     * reaches this view, because those paths call it without a null check.
     */
    public void setRecommendWeMediaView(DraggableRecommendWeMediaContainerView recommendWeMediaView) {
        this.recommendWeMediaView = recommendWeMediaView;
    }

    /**
     * Hides the view for non-video cards and for special-size or Kuaishou video cards. For the
     * name, the we-media name comes first, then the UGC nickname, then source. Only the
     * plain-source case makes the name clickable.
     */
    public void bindCard(Card newCard) {
        if (!(newCard instanceof VideoLiveCard)) {
            setVisibility(View.GONE);
            return;
        }
        this.card = (VideoLiveCard) newCard;
        if (isSpecialSizeCard(card) || isKuaishouCard(card)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        boolean isUgcCard = card.getUgcInfo() != null;
        boolean isWeMediaVideo = card.getWeMediaChannel() != null;
        if (isWeMediaVideo) {
            sourceNameView.setText(card.getWeMediaChannel().name);
        } else {
            if (isUgcCard) {
                sourceNameView.setText(card.getUgcInfo().nikeName);
            } else if (!TextUtils.isEmpty(card.source)) {
                sourceNameView.setText(card.source);
                sourceNameView.setOnClickListener(this);
            }
        }
        if (isUgcCard && !TextUtils.isEmpty(card.getUgcInfo().profile)) {
            boolean rounded = card.getUgcInfo().profile.startsWith("http");
            sourceImageView.setImageUrl(card.getUgcInfo().profile, 4, rounded);
        } else {
            // Cards without a UGC profile take the avatar from sourcePic, make it clickable and
            // choose the badge from weMediaPlusV.
            sourceImageView.setImageUrl(card.sourcePic, 4, false);
            sourceImageView.setOnClickListener(this);
            sourceVIconView.setImageResource(VipIconHelper.getVipRoundSmall(card.weMediaPlusV));
        }

        // The channel must exist before updateSubscribeState, which reads it.
        channel = getChannelFromCard();
        updateSubscribeState();
        if (isUgcCard) {
            // For UGC authors, the button state arrives later through onFollowResult instead of
            // from ChannelManager.
            followManager.bind(card, this);
        }

        // The avatar and badge appear only when the group for the current app id exists and is
        // docBookable; otherwise both are hidden whatever was loaded into them.
        Group group = GlobalDataCache.getInstance().getUserData().getGroupById(CommonBusinessModule.getInstance().appId);
        if (group != null && group.docBookable) {
            sourceImageView.setVisibility(View.VISIBLE);
            sourceVIconView.setVisibility(View.VISIBLE);
        } else {
            sourceImageView.setVisibility(View.GONE);
            sourceVIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for null or non-video cards, because instanceof fails before the cast.
     */
    private boolean isSpecialSizeCard(Card target) {
        return (target instanceof VideoLiveCard)
                && ((VideoLiveCard) target).isSpecialSize();
    }

    private boolean isKuaishouCard(Card target) {
        return (target instanceof VideoLiveCard)
                && ((VideoLiveCard) target).isKuaishou();
    }

    /**
     * Each return path calls onClickEventExit to match the Enter call above. Name and avatar
     * clicks do nothing when authorDType is "source" (ignoring case), or when the context is not
     * an Activity.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.source_name:
            case R.id.source_image:
                if ("source".equalsIgnoreCase(card.authorDType)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (getContext() instanceof Activity) {
                    clickHandler.onSourceClick(card);
                    openWeMediaPage(getContext());
                }
                break;
            case R.id.recommend_wemedia_controller:
                // Only toggles the container; the arrow rotation follows through onShow and
                // onHide.
                if (recommendWeMediaView.isVisibleState()) {
                    recommendWeMediaView.hide();
                } else {
                    recommendWeMediaView.show();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The name takes sourceName, then source, then an empty string; for example, an empty
     * sourceName with source "X" gives "X". The id comes from ChannelManager's known channel when
     * there is one, otherwise from sourceId.
     */
    private Channel getChannelFromCard() {
        String sourceName = "";
        if (!TextUtils.isEmpty(card.sourceName)) {
            sourceName = card.sourceName;
        } else if (!TextUtils.isEmpty(card.source)) {
            sourceName = card.source;
        }
        Channel channelFromCard = new Channel();
        channelFromCard.name = sourceName;
        channelFromCard.image = card.sourcePic;
        Channel channel = ChannelManager.getInstance().getChannelById(card.sourceId);
        if (channel == null) {
            channelFromCard.id = card.sourceId;
        } else {
            channelFromCard.id = channel.id;
        }
        channelFromCard.fromId = card.sourceFromId;
        channelFromCard.type = card.sourceType;
        channelFromCard.summary = card.sourceSummary;
        return channelFromCard;
    }

    private boolean isChannelSubscribed(Channel target) {
        return ChannelManager.getInstance().isChannelFollowed(target);
    }

    /**
     * Matches on fromId, so a follow or unfollow of the same source from anywhere updates this
     * button. Events that arrive before any bind are ignored because channel is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null || channel == null) {
            return;
        }

        if (TextUtils.equals(event.getFromId(), channel.fromId)) {
            subscribeButton.stopProgress();
            if (event.isFollowed()) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
                // On unfollow, the layout collapses and the recommend strip closes, undoing what a
                // follow opened.
                restoreCollapsedLayout();
                recommendWeMediaView.hide();
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout for "source" authors.
     */
    private void updateSubscribeState() {
        if ("source".equalsIgnoreCase(card.authorDType)) {
            this.subscribeButton.setVisibility(View.INVISIBLE);
        } else {
            this.subscribeButton.setVisibility(View.VISIBLE);
            if (isChannelSubscribed(channel)) {
                   this.subscribeButton.setSelected(true);
            } else {
                this.subscribeButton.setSelected(false);
            }
        }
    }

    /**
     * Only logs a click event with env_channel_id set to the channel's fromId, and only for
     * we-media channels. The throwaway Card just carries the current app and channel ids into the
     * log.
     */
    public void openWeMediaPage(Context context) {
        if (Channel.isWeMediaChannel(channel)) {
            ContentValues contentValues = new ContentValues();

            contentValues.put("env_channel_id", channel.fromId);

            Card card = new Card();
            card.cType = "video_live";
            card.groupFromId = CommonBusinessModule.getInstance().channelId;
            card.groupId = CommonBusinessModule.getInstance().appId;
            ActionLogger.logEvent(34, 0, channel, card, null, null,
                    CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId, contentValues);
        }
    }

    /**
     * A silent result updates the button but leaves subscribed as it was, so the next click still
     * chooses its action from the last non-silent state.
     */
    @Override
    public void onFollowResult(boolean subscribed, boolean silent) {
        if (!silent) {
            this.subscribed = subscribed;
        }
        this.subscribeButton.stopProgress();
        this.subscribeButton.setSelected(subscribed);
    }

    private boolean isChannelSubscribedNonNull(Channel target) {
        if (target == null) {
            return false;
        }
        return ChannelManager.getInstance().isChannelFollowed(target);
    }

    /**
     * Unfollow path. It needs a network connection, a followed channel with a non-empty id and an
     * existing group "g181"; if any of these fails after the network check, the click does nothing
     * and the button stays selected.
     */
    @Override
    public void onClickInSelectedState(View view) {
        if (!NetTypeUtil.isNetworkAvailable()) {
            ToastUtil2.showToast(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return;
        }

        if (isChannelSubscribedNonNull(channel) && !TextUtils.isEmpty(channel.id)) {
            Group newsGroup = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
            if (newsGroup != null) {
                this.subscribeButton.start();
                ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.ChannelDeleteCallback() {
                    @Override
                    public void onResult(int status) {
                        // Status 0 means success; any other status clears the spinner and leaves
                        // the follow in place.
                        if(status == 0) {
                            // Resets the id to fromId, the same fallback getChannelFromCard uses
                            // when ChannelManager does not know the channel.
                            channel.id = channel.fromId;
                            subscribeButton.stopProgress();
                            // This view also receives the event it posts, which deselects the
                            // button, collapses the layout and hides the strip again.
                            EventBus.getDefault().post(new FollowStateEvent(channel.fromId, channel.name, false));
                            restoreCollapsedLayout();
                            recommendWeMediaView.hide();
                        } else {
                            subscribeButton.resetProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * UGC authors toggle through followManager based on subscribed. Other sources follow through
     * ChannelManager.
     */
    @Override
    public void onClickInUnSelectedState(View view) {
        if (this.card.getUgcInfo() != null) {
            if (subscribed) {
                subscribeButton.start();
                followManager.unfollow(this.card, this);
            } else {
                subscribeButton.start();
                followManager.follow(this.card, this);
            }
        } else {
            final Context context = getContext();

            // The group id is taken only inside a NewsActivity and is null elsewhere. The source
            // id is empty outside a comment activity.
            String cGroupId = context instanceof NewsActivity ? ((HipuBaseAppCompatActivity) context).currentGroupId : null;

            String cSrcId = context instanceof HipuBasedCommentActivity ? ((HipuBasedCommentActivity) context).getActionSrc() : "";
            final boolean weMedia = Channel.isWeMediaChannel(channel);
            Group newsGroup = GlobalDataCache.getInstance().getUserData().getGroupById("g181");
            // We-media channels follow into group "g181" and need it to exist; others follow into
            // cGroupId even when it is null. A we-media channel with no such group does nothing.
            if (!weMedia || (newsGroup != null)) {
                subscribeButton.start();
                ChannelManager.getInstance().followChannel(weMedia ? newsGroup.id : cGroupId, channel, cSrcId, ChannelManager.getInstance().getGroupSource(cGroupId), new ChannelManager.ChannelFollowCallback() {
                    @Override
                    public void onResult(int status, Channel channel) {
                        if (status == 0) {
                            // The callback's parameter shadows the field, so the outer reference
                            // is needed to copy the server-side id into this view's channel.
                            NewsDetailChannelInfoView.this.channel.id = channel.id;
                            EventBus.getDefault().post(new FollowStateEvent(channel.fromId, channel.name, true));
                            // Recommendations are searched by the channel's fromId and appear only
                            // after a successful follow.
                            loadRecommendChannels(NewsDetailChannelInfoView.this.channel.fromId);
                        } else {
                            subscribeButton.resetProgress();
                        }

                        // Navigation and toasts apply only to non-we-media follows. A status above
                        // 699 shows its error code; for example, 700 gets showErrorToast and 500
                        // gets the generic failure message.
                        if (!weMedia) {
                            if (status == 0) {
                                if (context instanceof Activity) {
                                    ChannelNavigator.openChannelByTab((Activity) context, channel, null);
                                }
                                ToastUtil2.showToast(R.string.book_channel_suc_tip, true);
                            } else if (status > 699) {
                                ToastUtil2.showErrorToast(status);
                            } else {
                                ToastUtil2.showToast(R.string.create_channel_failed, false);
                            }
                        }
                    }
                });
                // The click log is written as soon as the request is sent, before its result is
                // known.
                if (weMedia) {
                    Card card = new Card();
                    card.groupFromId = CommonBusinessModule.getInstance().channelId;
                    card.groupId = CommonBusinessModule.getInstance().appId;
                    card.cType = "video_live";
                    ActionLogger.logClickEvent(34, 0, channel, card, null, null, null);
                }
            }
        }
    }

    /**
     * Errors are dropped, so a failed search leaves the layout collapsed with the button already
     * selected. onNext assumes the value is a List of Channel.
     */
    private void loadRecommendChannels(final String keyword) {
        recommendLoader.searchChannels(keyword)
                .subscribe(new CallbackObserver(){
                    @Override
                    public void onNext(Object value) {
                        showRecommendChannels((List<Channel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Swaps the controller icon, animates the container into the expanded
                    // constraints, then fills the strip with the channels and this card's docid
                    // before showing it.
                    public void showRecommendChannels(List<Channel> channels) {
                        recommendController.setSrcAttr(R.attr.recommend_card_collapse);
                        TransitionManager.beginDelayedTransition(containerLayout, transitionSet);
                        expandedConstraints.applyTo(containerLayout);
                        recommendWeMediaView.loadChannels(channels, card.docid);
                        recommendWeMediaView.show();
                    }
                });
    }

    /**
     * Must be called when the view is discarded to end the registration made in the constructor.
     */
    public void unregister2() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fade-in and bounds changes run together and serve both expanding and collapsing.
     */
    static class ChannelInfoTransition extends TransitionSet {
        public ChannelInfoTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN))
                    .addTransition(new ChangeBounds());
        }
    }

    @Override
    public void onShow() {
        playRotateToEnd();
    }

    @Override
    public void onHide() {
        playRotateToHalf();
    }

    /**
     * Public way to collapse; it leaves the recommend container itself unchanged.
     */
    public void collapse() {
        restoreCollapsedLayout();
    }

    private void playRotateToEnd() {
        collapseAnimator.start();
    }

    private void playRotateToHalf() {
        expandAnimator.start();
    }

    /**
     * Skips the change when the controller is not shown on screen, for example while this view or
     * any of its ancestors is hidden or detached.
     */
    private void restoreCollapsedLayout() {
        if (recommendController.isShown()) {
            TransitionManager.beginDelayedTransition(containerLayout, transitionSet);
            collapsedConstraints.applyTo(containerLayout);
        }
    }
}
