/*
 * Adds the self-media parts of a profile header on top of the base header: a badge icon, a label
 * placed after the user name, a verification line and two marks, all shown or hidden from the
 * bound data. It also manages a recommended-channels panel. The panel is inflated only when a
 * follow click first asks for it, and its height goes from 0 to 261dp, animated or set at once.
 * Recommended channels are fetched through the presenter into pendingItems. The pendingRecommend
 * and recommendExpanded flags decide whether a finished fetch, a follow or an unfollow opens or
 * closes the panel. bindViews must run before bindData, because every view field is filled there.
 */
package com.wellatro.news.profile.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.data.WemediaUserInfo;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionSheetDialog;
import unnamed.BooleanFlagsEvent;
import unnamed.CappedListAdapter;
import unnamed.ChannelActions;
import unnamed.ChannelListUseCase;
import unnamed.ChannelManager;
import unnamed.DensityUtil;
import unnamed.DiscoverUtils;
import unnamed.ProfileItemData;
import unnamed.RecommendedWeMediaHolder;
import unnamed.ResourceUtils;
import unnamed.ShareBottomSheetDialogFragment;
import unnamed.ShareBottomSheetDialogFragment.ShareArgsBuilder;
import unnamed.UserActionReporter.ActionBuilder;
import unnamed.VipIconHelper;
import unnamed.WeMediaApplyLauncher;
import unnamed.WeMediaSource;

public class ProfileWemediaInfoHeader extends ProfileInfoHeader {

    /**
     * The two end heights of the recommend panel; every animation runs between currentHeight and
     * one of these.
     */
    private final int collapsedHeight = 0;
    private final int expandedHeight = DensityUtil.dp2px(261.0f);
    protected ImageView vIconView;
    protected View wemediaLabelView;
    protected TextView verificationView;
    protected View clearBrightView;
    protected View claimResponsibilityView;
    private View cabWrapperView;
    /**
     * Last height written to the panel wrapper. Each new animation starts from it, so reversing
     * mid-animation carries on from the present height instead of jumping.
     */
    private int currentHeight;
    private View recommendWrapper;
    private ImageView arrowView;
    private RecommendWemediaAdapter recommendAdapter;
    /**
     * Target state of the panel. animateRecommendPanel flips it when the animation starts, not
     * when it ends.
     */
    private boolean recommendExpanded;
    /**
     * Set when a follow asks for the panel before any recommended items exist. The fetch callback
     * opens the panel only while this is true, and hideRecommendPanel clears it so a late result
     * cannot reopen the panel.
     */
    private boolean pendingRecommend;
    private ValueAnimator heightAnimator;
    private RecommendWeMediaRecyclerView recommendRecycler;
    private final List<WemediaChannelItem> channelItems = new ArrayList<>();
    /**
     * Items from the latest fetch. Each adapter is built on this same list object, so the fetch
     * clears and refills it in place instead of replacing it.
     */
    private final List<WemediaChannelItem> pendingItems = new LinkedList<>();

    public ProfileWemediaInfoHeader(Context context) {
        super(context);
    }

    public ProfileWemediaInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileWemediaInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        vIconView = findViewById(R.id.profile_info_v_icon_image_view);
        cabWrapperView = findViewById(R.id.profile_info_cab_crd_wrapper_view);
        wemediaLabelView = findViewById(R.id.profile_info_wemedia_label_text_view);
        clearBrightView = findViewById(R.id.profile_info_clear_and_bright_image_view);
        claimResponsibilityView = findViewById(R.id.profile_info_claim_responsibility_declaration_view);
        verificationView = findViewById(R.id.profile_info_verification_text_view);
    }

    @Override
    public int getHeaderType() {
        return 2;
    }

    /**
     * Measures the name with an AT_MOST width of screen width minus 233dp and an unspecified
     * height, so the result is capped. For example, on a 1080px screen at density 3, 233dp is
     * 699px, so the width is at most 381px.
     */
    private int getUserNameWidth() {
        userNameView.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth() - DensityUtil.dp2px(233f),
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return userNameView.getMeasuredWidth();
    }

    /**
     * A null item hides every extra view. Otherwise each view is decided from wemediaUserInfo in
     * turn. The later margin choices read the visibility that earlier steps set, so the steps must
     * stay in this order.
     */
    @Override
    protected void bindData(final ProfileItemData item) {
        super.bindData(item);
        if (item == null) {
            vIconView.setVisibility(View.GONE);
            wemediaLabelView.setVisibility(View.GONE);
            verificationView.setVisibility(View.GONE);
            clearBrightView.setVisibility(View.GONE);
            claimResponsibilityView.setVisibility(View.GONE);
            cabWrapperView.setVisibility(View.GONE);
        } else {
            final WemediaUserInfo userInfo = item.wemediaUserInfo;

            // v icon.
            if (userInfo != null && userInfo.plusV > 0) {
                vIconView.setImageResource(VipIconHelper.getVipRoundLarge(userInfo.plusV));
                vIconView.setVisibility(View.VISIBLE);
            } else {
                vIconView.setVisibility(View.GONE);
            }
            // wemedia label.
            if (userInfo == null) {
                wemediaLabelView.setVisibility(View.GONE);
            } else {
                // this view's left margin is dynamic.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                        wemediaLabelView.getLayoutParams();
                // Puts the label right after the name text: 86dp plus the measured name width. At
                // density 3 with a 300px name, the margin is 258 + 300 = 558px.
                lp.leftMargin = DensityUtil.dp2px(86f) + getUserNameWidth();
                wemediaLabelView.setLayoutParams(lp);

                wemediaLabelView.setVisibility(View.VISIBLE);
            }

            // verify.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.authentication)) {
                verificationView.setText(getResources().getString(R.string.verification, userInfo.authentication));
                verificationView.setVisibility(View.VISIBLE);

                // With no intro below, the verification line takes the larger 12dp gap; with an
                // intro it takes only 3dp.
                if (introView.getVisibility() == View.GONE) {
                    setBottomMargin(verificationView, DensityUtil.dp2px(12f));
                } else {
                    setBottomMargin(verificationView, DensityUtil.dp2px(3f));
                }
            } else {
                verificationView.setVisibility(View.GONE);
            }

            // Hidden first; either of the two marks below shows it again, so the wrapper is
            // visible only when at least one mark is.
            cabWrapperView.setVisibility(View.GONE);

            // show clear and bright mark.
            if (userInfo != null && userInfo.sunnyplanMark > 0
                    && TextUtils.equals(userInfo.sunnyplanCertLevel, "S")) {
                // Needs a positive mark and a cert level equal to exactly "S". TextUtils.equals
                // returns false for a null level instead of throwing.
                clearBrightView.setVisibility(View.VISIBLE);
                cabWrapperView.setVisibility(View.VISIBLE);

                // This uses the verification visibility set just above: 12dp when neither
                // verification nor intro is shown, otherwise 6dp.
                if (verificationView.getVisibility() == View.GONE && introView.getVisibility() == View.GONE) {
                    setBottomMargin(cabWrapperView, DensityUtil.dp2px(12f));
                } else {
                    setBottomMargin(cabWrapperView, DensityUtil.dp2px(6f));
                }
            } else {
                clearBrightView.setVisibility(View.GONE);
            }

            // The click target depends only on the serial number, not on whether the mark is
            // shown. It is cleared otherwise so a rebound header does not keep an old listener.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.sunnyplanSnnum)) {
                clearBrightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), WmPublishWebActivity.class);
                        intent.putExtra("url", buildWebUrl(userInfo.sunnyplanSnnum));
                        intent.putExtra("webview_toolbar_type", "transparent");
                        getContext().startActivity(intent);
                    }
                });
            } else {
                clearBrightView.setOnClickListener(null);
            }

            // show copyRightMark
            if (userInfo != null && userInfo.copyRightMark != 0) {
                claimResponsibilityView.setVisibility(View.VISIBLE);
                cabWrapperView.setVisibility(View.VISIBLE);
            } else {
                claimResponsibilityView.setVisibility(View.GONE);
            }

            // load recommend channel.
            if (userInfo != null)
                loadRecommendChannels(userInfo.getWeMediaChannel().fromId);
        }
    }

    /**
     * Rebinds the rows so they pick up the new theme. recommendRecycler is non-null only after
     * showRecommendPanel has also created recommendAdapter.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (recommendRecycler != null)
            recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing once released or while the panel is open. Items already fetched by bindData
     * open the panel at once; otherwise it marks the request pending and fetches again.
     */
    private void tryShowRecommend(String channelId) {
        if (released || recommendExpanded)
            return;
        if (!pendingItems.isEmpty())
            showRecommendPanel();
        else {
            pendingRecommend = true;
            loadRecommendChannels(channelId);
        }
    }

    /**
     * The first call inflates and wires the panel, starting at height 0 so it grows from nothing.
     * Every call builds a fresh adapter over pendingItems. If the header is fully scrolled away,
     * the panel opens at full height in one step; otherwise the height is animated.
     */
    private void showRecommendPanel() {
        pendingRecommend = false;
        if (recommendWrapper == null) {
            initHeightAnimator();
            final View recommendPanel = LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_recommended_wemedia, this, false);
            recommendWrapper = recommendPanel.findViewById(R.id.recommended_wemedia_wrapper_layout);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recommendWrapper.getLayoutParams();
            lp.height = 0;
            recommendWrapper.setLayoutParams(lp);
            recommendWrapper.findViewById(R.id.recommended_wemedia_close_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideRecommendPanel();
                }
            });
            recommendRecycler = recommendWrapper.findViewById(R.id.recommended_wemedia_recycler_view);
            recommendWrapper.findViewById(R.id.check_more_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverUtils.launchDiscover(getContext());
                    new ActionBuilder(801)
                            .setPage(156)
                            .setCard(731)
                            .setChannelFromId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                            .setChannelId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                            .setChannelName(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.name : "")
                            .setActionId("more")
                            .send();
                }
            });
            arrowView = recommendWrapper.findViewById(R.id.arrow_right);
            // Inserted as the first child of this header.
            addView(recommendPanel, 0);
            startArrowAnimation();
        }

        recommendAdapter = new RecommendWemediaAdapter(pendingItems);
        recommendRecycler.setChannelAdapter(recommendAdapter);
        // Casts the parent to AppBarLayout and its layout params to CoordinatorLayout ones with an
        // AppBarLayout.Behavior; any other parent makes these casts throw.
        final AppBarLayout appBarLayout = (AppBarLayout) getParent();
        if (isHeaderScrolledAway()) {
            // Header is fully collapsed: open the panel at once and move the offset by the same height.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recommendWrapper.getLayoutParams();
            lp.height = expandedHeight;
            recommendWrapper.setLayoutParams(lp);
            final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                    ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            // Moves the offset up by the added height so the visible layout does not jump. For
            // example, with offset -600 and expandedHeight 783px, the offset becomes -1383.
            behavior.setTopAndBottomOffset(behavior.getTopAndBottomOffset() - expandedHeight);
            currentHeight = expandedHeight;
            recommendExpanded = true;
        } else {
            animateRecommendPanel(true);
        }
        reportHeaderExpose();

    }

    /**
     * Loops the slide_repeat animation on the arrow with a 700ms linear step. It is started once,
     * when the panel is inflated.
     */
    private void startArrowAnimation() {
        if (arrowView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            arrowView.startAnimation(animation);
        }
    }

    /**
     * When the header is scrolled away, the height drops to 0 in one step instead of animating.
     * The pending flag is cleared in every case, even when the panel was never open.
     */
    private void hideRecommendPanel() {
        if (released)
            return;
        if (recommendExpanded) {
            if (isHeaderScrolledAway()) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recommendWrapper.getLayoutParams();
                lp.height = 0;
                recommendWrapper.setLayoutParams(lp);
                currentHeight = 0;
                recommendExpanded = false;
            } else {
                animateRecommendPanel(false);
            }
        }
        pendingRecommend = false;
    }

    /**
     * Compares the inherited verticalOffset with the app bar's scroll range. With a range of 500,
     * an offset of -500 counts as scrolled away and -499 does not.
     */
    private boolean isHeaderScrolledAway() {
        final AppBarLayout appBarLayout = (AppBarLayout) getParent();
        return -verticalOffset >= appBarLayout.getTotalScrollRange();
    }

    /**
     * Created once, with the panel. Each frame writes the animated int into both currentHeight and
     * the wrapper's layout height.
     */
    private void initHeightAnimator() {
        heightAnimator = new ValueAnimator();
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int newValue = (Integer) animation.getAnimatedValue();
                currentHeight = newValue;
                ViewGroup.LayoutParams p = recommendWrapper.getLayoutParams();
                p.height = newValue;
                recommendWrapper.setLayoutParams(p);
            }
        });
    }

    /**
     * Returns early when the panel is already in the requested state. Otherwise it cancels the
     * running animation and starts from currentHeight, so collapsing at 400px runs 400→0 rather
     * than 783→0.
     */
    private void animateRecommendPanel(boolean expand) {
        if (recommendExpanded == expand)
            return;
        // Ends any gesture on this view and in the CoordinatorLayout before the height starts to
        // change under it.
        dispatchCancelTouch();
        heightAnimator.cancel();
        if (recommendExpanded) {
            heightAnimator.setIntValues(currentHeight, collapsedHeight);
        } else {
            heightAnimator.setIntValues(currentHeight, expandedHeight);
        }
        heightAnimator.start();
        recommendExpanded = !recommendExpanded;
    }

    // Sends a cancel event to this view and to the enclosing CoordinatorLayout.
    private void dispatchCancelTouch() {
        // Walks up to the nearest CoordinatorLayout ancestor; if there is none, no event is sent
        // at all.
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            final long now = SystemClock.uptimeMillis();
            // A cancel event at (0,0), with both down and event time set to the current uptime.
            MotionEvent cancelTouchEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouchEvent(cancelTouchEvent);
            ((View) parent).dispatchTouchEvent(cancelTouchEvent);
        }
    }

    /**
     * Asks the presenter for channels recommended from fromId. The callback refills pendingItems,
     * skipping null channels, and opens the panel only when the list is non-empty and a follow is
     * waiting for it.
     */
    private void loadRecommendChannels(String fromId) {
        if (released)
            return;
        presenter.fetchRecommendedChannels(fromId, new Consumer<ChannelListUseCase.ChannelListResult>() {
            @Override
            public void accept(ChannelListUseCase.ChannelListResult result) throws Exception {
                // Cleared in place, because the current adapter holds this same list.
                pendingItems.clear();
                for (int i = 0; i < result.getChannels().size(); i++) {
                    Channel channel = result.getChannels().get(i);
                    if (channel != null) {
                        WemediaChannelItem item = new WemediaChannelItem(channel);
                        pendingItems.add(item);
                    }
                }
                if (!pendingItems.isEmpty() && pendingRecommend) {
                    showRecommendPanel();
                    // showRecommendPanel has just attached an adapter over the refilled list; this
                    // makes it draw the new rows.
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Works only for views whose layout params extend MarginLayoutParams.
     */
    private void setBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        view.setLayoutParams(lp);
    }

    /**
     * Adds the extra rows below the base content. It reads measured heights, so the value is right
     * only after a measure pass.
     */
    @Override
    protected int getBottomHeight() {
        return super.getBottomHeight() + getBottomInfoExcludingIntroHeight();
    }

    /**
     * Sums the visible rows with their bottom margins. For example, a 60px wrapper with an 18px
     * margin plus a 45px verification line with a 9px margin gives 132px. The casts require both
     * views to sit in a LinearLayout.
     */
    private int getBottomInfoExcludingIntroHeight() {
        int height = 0;
        if (cabWrapperView.getVisibility() == View.VISIBLE) {
            final LinearLayout.LayoutParams cabWrapperLp = (LinearLayout.LayoutParams) cabWrapperView.getLayoutParams();
            height = cabWrapperView.getMeasuredHeight()
                    + cabWrapperLp.bottomMargin;
        }
        if (verificationView.getVisibility() == View.VISIBLE) {
            final LinearLayout.LayoutParams verificationLp = (LinearLayout.LayoutParams) verificationView.getLayoutParams();
            height += verificationView.getMeasuredHeight()
                    + verificationLp.bottomMargin;
        }
        return height;
    }

    @Override
    protected int getSortOrder() {
        return 1000;
    }

    /**
     * Opens the apply flow at the MINE_WEMEDIA position and reports action 3275. The channel
     * fields fall back to "" when the item has no wemediaUserInfo.
     */
    @Override
    protected void bindManageButton(final ProfileItemData item) {
        manageButton.setText(R.string.manage_account);
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WeMediaApplyLauncher(getContext()).launchApply(NormalLoginPosition.MINE_WEMEDIA);
                new ActionBuilder(3275)
                        .setCard(722)
                        .setPage(presenter.getPageId())
                        .setChannelFromId(item.wemediaUserInfo != null ? item.wemediaUserInfo.channelId : "")
                        .setChannelId(item.wemediaUserInfo != null ? item.wemediaUserInfo.channelId : "")
                        .setChannelName(item.wemediaUserInfo != null ? item.wemediaUserInfo.name : "")
                        .send();
            }
        });
    }

    @Override
    protected void bindFollowButton(final ProfileItemData item) {
        // With a null item the follow state is not set up and no listener is attached.
        if (item != null) {
            presenter.initFollowState(item.wemediaUserInfo, getSourceId());
            followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View view) {
                    presenter.unsubscribe(item.wemediaUserInfo, getSourceId(), getSourceChannelId());
                    reportFollowClick();
                    hideRecommendPanel();
                }

                @Override
                public void onClickInUnSelectedState(View view) {
                    presenter.subscribe(item.wemediaUserInfo, getSourceId(), getSourceChannelId());
                    reportUnfollowClick();
                    if (item.wemediaUserInfo != null)
                        tryShowRecommend(item.wemediaUserInfo.getWeMediaChannel().fromId);
                }
            });
        }
    }

    /**
     * Fades the extra views together with the base header. At percent 0.25 each alpha becomes
     * 0.75.
     */
    @Override
    protected void applyScrollAlpha(int top, float percent) {
        super.applyScrollAlpha(top, percent);
        wemediaLabelView.setAlpha(1.0f - percent);
        vIconView.setAlpha(1.0f - percent);
        clearBrightView.setAlpha(1.0f - percent);
        verificationView.setAlpha(1.0f - percent);
        claimResponsibilityView.setAlpha(1.0f - percent);
    }

    /**
     * Shows a one-entry action sheet when wemediaUserInfo exists; choosing index 0 opens the share
     * sheet. The context must be a FragmentActivity.
     */
    @Override
    protected void showShareMenu(final ProfileItemData item) {
        if (item == null || item.wemediaUserInfo == null)
            return;
        String[] items = new String[]{
                ResourceUtils.getStringById(R.string.share)
        };
        ActionSheetDialog dialog = ActionSheetDialog.newInstance(items, new ActionSheetDialog.ChoiceDialogListener() {
            @Override
            public void onItemSelected(int which, String label) {
                switch (which) {
                    case 0:
                        showShareSheet(item);
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
    }

    /**
     * Shares the account's channel through ChannelShareDataAdapter. The sheet is shown only when
     * it is not already showing.
     */
    private void showShareSheet(ProfileItemData item) {
        final Channel channel = item.wemediaUserInfo.getWeMediaChannel();
        final ShareBottomSheetDialogFragment sheet = ShareBottomSheetDialogFragment.newInstance(new ShareArgsBuilder()
                .setShareDataAdapter(new ChannelShareDataAdapter(channel)));
        if (!sheet.isShowing())
            sheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
    }

    /**
     * Each report below sends its action id with the page id, card and channel fields, using ""
     * when profileData has no wemediaUserInfo.
     */
    @Override
    protected void reportHeaderShow() {
        new ActionBuilder(921)
                .setPage(presenter.getPageId())
                .setCard(723)
                .setChannelFromId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelName(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.name : "")
                .send();
    }

    private void reportUnfollowClick() {
        new ActionBuilder(301)
                .setPage(presenter.getPageId())
                .setCard(723)
                .setChannelFromId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelName(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.name : "")
                .send();
    }

    private void reportFollowClick() {
        new ActionBuilder(304)
                .setPage(presenter.getPageId())
                .setCard(723)
                .setChannelFromId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelName(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.name : "")
                .send();
    }

    /**
     * Unlike the other reports, the from id here is the channel's fromId, not channelId. It is
     * sent each time showRecommendPanel runs.
     */
    private void reportHeaderExpose() {
        new ActionBuilder(3278)
                .setPage(presenter.getPageId())
                .setCard(731)
                .setChannelFromId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.getWeMediaChannel().fromId : "")
                .setChannelId(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.channelId : "")
                .setChannelName(profileData.wemediaUserInfo != null ? profileData.wemediaUserInfo.name : "")
                .send();
    }

    /**
     * Appends the serial number, as given, to a fixed query prefix.
     */
    private String buildWebUrl(String sn) {
        String url = "https://atlas.example/client/qinglang?sn=";
        url += sn;
        return url;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so its update listener does not keep resizing the wrapper after the
        // view leaves the window.
        super.onDetachedFromWindow();
        if (heightAnimator != null)
            heightAnimator.cancel();
    }

    @Override
    public void release() {
        // The adapter and recycler exist only after the panel has been shown, so both are
        // null-checked.
        super.release();
        if (recommendAdapter != null)
            recommendAdapter.unregisterEvents();
        if (recommendRecycler != null)
            recommendRecycler.onDestory();
    }

    /**
     * Links a recommended row's generic model to the presenter. Every method casts the model to
     * WemediaChannelItem, so any other type throws ClassCastException. Each new holder gets its
     * own instance.
     */
    static class WemediaItemActionCallback implements ChannelActions {

        private ProfilePagePresenter presenter;

        public WemediaItemActionCallback(ProfilePagePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Channel toChannel(Object model) {
            return resolveChannel((WemediaChannelItem) model);
        }

        @Override
        public void openProfile(Context context, Object model) {
            openFeedPage(context, (WemediaChannelItem) model);
        }

        @Override
        public void follow(Object model) {
            onFollowClick((WemediaChannelItem) model);
        }

        @Override
        public void unfollow(Object model) {
            onUnfollowClick((WemediaChannelItem) model);
        }

        @Override
        public void refreshState(Object model) {
            postFollowEvent((WemediaChannelItem) model);
        }

        public void openFeedPage(Context context, WemediaChannelItem item) {
            // Opens the feed page for the item's channel fromId and then reports action 300.
            ProfileFeedActivityV2.launchActivity(context, item.getWeMediaChannel().fromId);
            reportFollowExpose(item.getWeMediaChannel());

        }

        public void onFollowClick(WemediaChannelItem item) {
            // Passes the item's fromId as both the source id and the source channel id.
            presenter.subscribe(item, item.getWeMediaChannel().fromId, item.getWeMediaChannel().fromId);
            reportUnfollowClick(item.getWeMediaChannel());
        }

        public void onUnfollowClick(WemediaChannelItem item) {
            presenter.unsubscribe(item, item.getWeMediaChannel().fromId, item.getWeMediaChannel().fromId);
            reportFollowClick(item.getWeMediaChannel());
        }

        public void postFollowEvent(WemediaChannelItem item) {
            // Posts a BooleanFlagsEvent with the fromId, false, and whether ChannelManager already
            // holds a channel with that fromId.
            final String fromId = item.channel.fromId;
            final Channel localChannel = ChannelManager.getInstance().getChannelByFromId(fromId);
            EventBus.getDefault().post(new BooleanFlagsEvent(fromId, false, localChannel != null));
        }

        public Channel resolveChannel(WemediaChannelItem item) {
            return item.getWeMediaChannel();
        }

        private void reportFollowExpose(Channel channel) {
            new ActionBuilder(300)
                    .setPage(presenter.getPageId())
                    .setCard(731)
                    .setChannelFromId(channel.fromId)
                    .setChannelId(channel.id)
                    .setChannelName(channel.name)
                    .send();
        }

        private void reportUnfollowClick(Channel channel) {
            new ActionBuilder(301)
                    .setPage(presenter.getPageId())
                    .setCard(731)
                    .setChannelFromId(channel.fromId)
                    .setChannelId(channel.id)
                    .setChannelName(channel.name)
                    .send();
        }

        private void reportFollowClick(Channel channel) {
            new ActionBuilder(304)
                    .setPage(presenter.getPageId())
                    .setCard(731)
                    .setChannelFromId(channel.fromId)
                    .setChannelId(channel.id)
                    .setChannelName(channel.name)
                    .send();
        }
    }

    /**
     * Inner class, so each holder's callback gets the header's presenter. Rows match a channel by
     * fromId; the null check on the channel returns false instead of throwing.
     */
    class RecommendWemediaAdapter extends CappedListAdapter<WemediaChannelItem, RecommendedWeMediaHolder> {

        public RecommendWemediaAdapter(List<WemediaChannelItem> items) {
            super(items);
        }

        @Override
        protected boolean matchesChannel(WemediaChannelItem item, String fromId) {
            return item.getWeMediaChannel() != null && TextUtils.equals(item.getWeMediaChannel().fromId, fromId);
        }

        @Override
        @NonNull
        public RecommendedWeMediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecommendedWeMediaHolder(parent, new WemediaItemActionCallback(presenter));
        }

        @Override
        protected void onBindHolder(@NonNull RecommendedWeMediaHolder holder, int position) {
        }
    }

    /**
     * Wraps a fetched Channel as a WeMediaSource. loadRecommendChannels only builds one from a
     * non-null channel.
     */
    static class WemediaChannelItem implements WeMediaSource {

        private final Channel channel;

        WemediaChannelItem(Channel channel) {
            this.channel = channel;
        }

        @Override
        public Channel getWeMediaChannel() {
            return channel;
        }
    }
}
