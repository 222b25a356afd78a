/*
 * Binds a VideoLiveCard into a full-screen vertical video item and handles its taps and left
 * swipe. bind stores the card and fills, in this order, the cover size, praise animation and
 * count, comment count, source and subscribe button, title, open-app button, theme, location, hot
 * event and music. Taps go to the View2 listener for playback, comments and share, to shareHelper
 * for navigation and to reportHelper for subscribing, and most of them also send a report built by
 * the presenter. Thumb and subscribe results come back through ThumbUpCallback and
 * onSubscribeStateChanged and restyle the views. setActionListener must be called before bind and
 * before attach, since both call the presenter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;
import com.wellatro.news.ui.content.video.vine.view.VineSwipeLeftDetectView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard.ThemeVineInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.vine.view.VineFloatView;

import java.text.DecimalFormat;

/**
 * Vine view holder.
 *
 */
@NBSInstrumented
public class VineVideoViewHolder extends VineBaseViewHolder<VideoLiveCard> implements View.OnClickListener, OnSwipeLeftListener, ThumbUpCallback, ListAdapterCallback.Listener {
    /**
     * Every subscribe state update changes this, the button's own results too. The click handler
     * reads it to choose subscribe or unsubscribe.
     */
    private boolean subscribed;
    public final VineFloatView fullVideoView;
    public final YdNetworkImageView videoImage;
    private final LottieAnimationView praiseAnimation;
    private final TextView praiseCountView;
    private final TextView commentCountView;
    private final YdRoundedImageView sourceIconView;
    private final YdNetworkImageView sourceIconVView;
    private final TextView sourceNameView;
    private final TextView titleView;
    private final TextView openAppButton;
    private final TextView subscribeButton;
    private final TextView themeButton;
    private final TextView locationView;
    private TextView zhuantiView;
    private final TextView musicView;
    private final FloatPraiseView floatPraiseView;

    /**
     * praisePresenter calls back into onThumbUpReport and onThumbUpChanged. reportHelper answers
     * subscribe queries and actions through onSubscribeStateChanged.
     */
    private final ThumbPresenter praisePresenter;
    private final ThirdPartyVideoRouter shareHelper;
    private final NetworkGuardedAdapter reportHelper;

    private int displayWidth;
    private int displayHeight;
    private VideoLiveCard card;
    /**
     * Whether the open-app button should show; checkOpenApp recomputes it on each bind and
     * bindOpenApp reads it.
     */
    private boolean showOpenApp = true;

    /**
     * Created only when the lottie view has a context.
     */
    private SuperLikeHelper praiseHelper;

    @Override
    public void onThumbUpReport(Card card) {
        // Called by praisePresenter; the cast requires every card passed in to be a VideoLiveCard.
        reportThumbEvent((VideoLiveCard) card);
    }

    @Override
    public boolean onThumbUpChanged(Card card) {
        return onThumbUp((VideoLiveCard) card);
    }

    public VineVideoViewHolder(View itemView) {
        super(itemView);
        fullVideoView = (VineFloatView) itemView.findViewById(R.id.fullVideo);
        videoImage = (YdNetworkImageView) itemView.findViewById(R.id.videoImage);
        praiseAnimation = (LottieAnimationView) itemView.findViewById(R.id.praiseLottie);
        praiseCountView = (TextView) itemView.findViewById(R.id.praiseCount);
        commentCountView = (TextView) itemView.findViewById(R.id.commentCount);
        sourceIconView = (YdRoundedImageView) itemView.findViewById(R.id.sourceIcon);
        sourceIconVView = (YdNetworkImageView) itemView.findViewById(R.id.sourceIconV);
        sourceNameView = (TextView) itemView.findViewById(R.id.sourceName);
        titleView = (TextView) itemView.findViewById(com.wellatro.core.R.id.title);
        openAppButton = (TextView) itemView.findViewById(R.id.openApp);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribeBtn);
        themeButton = (TextView) itemView.findViewById(R.id.openTheme);
        locationView = (TextView) itemView.findViewById(R.id.openLocaion);
        zhuantiView = (TextView) itemView.findViewById(R.id.openVineZhuanTiPage);
        musicView = (TextView) itemView.findViewById(R.id.music);

        floatPraiseView = (FloatPraiseView) itemView.findViewById(R.id.floatPraise);

        VineSwipeLeftDetectView swipeView = (VineSwipeLeftDetectView) itemView.findViewById(R.id.swipeLeftDetector);
        swipeView.setOnSwipeLeftListener(this);

        videoImage.setOnClickListener(this);
        sourceNameView.setOnClickListener(this);
        itemView.findViewById(R.id.commentPart).setOnClickListener(this);
        itemView.findViewById(R.id.sharePart).setOnClickListener(this);
        itemView.findViewById(R.id.vineItem).setOnClickListener(this);
        praiseAnimation.setOnClickListener(this);
        sourceIconView.setOnClickListener(this);
        openAppButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);

        sourceIconView.setCircle(true);

        zhuantiView.setOnClickListener(this);

        praiseAnimation.setAnimation("anims/vine/vine_praise.json");
        praiseAnimation.loop(false);
        praiseAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The tag read here is set by the constructor and by setPraiseState, so it always
                // holds a Boolean before being unboxed. When the animation ends, the view snaps to
                // the static frame for the stored state.
                boolean isHighlight = (Boolean) praiseAnimation.getTag(R.id.tag_highlight);
                setPraiseState(isHighlight, false);
            }
        });
        // Seeds the tag with false so the end listener's unboxing has a value before any praise
        // state is set.
        praiseAnimation.setTag(R.id.tag_highlight, Boolean.valueOf(false));

        praisePresenter = new ThumbPresenter(this);
        shareHelper = new ThirdPartyVideoRouter(itemView.getContext());
        reportHelper = new NetworkGuardedAdapter(itemView.getContext());
        if (praiseAnimation.getContext() != null) {
            praiseHelper = new SuperLikeHelper(praiseAnimation, praiseAnimation.getContext());
        }
    }

    /**
     * Static states use progress 1.0 for praised and 0.001 for not praised. With playAnim true, a
     * praised state starts at 0.001 and plays forward; bindPraise passes playAnim true only when
     * isHighlight is also true. Any running animation is cancelled first so it does not move the
     * progress away from the new state.
     */
    private void setPraiseState(boolean isHighlight, boolean playAnim) {
        float highlightProgress = 1.0f;
        float prog = 0.001f;
        if (praiseAnimation.isAnimating()) {
            praiseAnimation.cancelAnimation();
        }
        praiseAnimation.setTag(R.id.tag_highlight, Boolean.valueOf(isHighlight));
        if (playAnim) {
            float percent = isHighlight ? 0.001f : 1.0f;
            praiseAnimation.setProgress(percent);
            praiseAnimation.playAnimation();
            return;
        }
        if (isHighlight) {
            prog = highlightProgress;
        }
        praiseAnimation.setProgress(prog);
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public VideoLiveCard getCard() {
        return card;
    }

    public FloatPraiseView getFloatPraiseView() {
        return floatPraiseView;
    }

    /**
     * The presenter, share helper and praise view get the card before the views are filled.
     * checkOpenApp must run before bindOpenApp because it sets showOpenApp. actionListener must
     * already be set, since bindHotEvent always reads its entry type.
     */
    public void bind(VideoLiveCard card) {
        if (card != null) {
            this.card = card;

            // getLifecycleOwner returns null when the context is not an AppCompatActivity.
            praisePresenter.setLifecycleOwner(getLifecycleOwner());
            praisePresenter.setPageEnumId(140);
            shareHelper.setSourceType(140);
            floatPraiseView.setCard(card);
            checkOpenApp();
            bindCover(true);
            bindPraise(false);
            bindComment();
            bindSource();
            bindTitle();
            bindOpenApp();
            bindTheme();
            bindLocation();
            bindHotEvent();
            if (!TextUtils.isEmpty(card.getBgmName())) {
                musicView.setVisibility(View.VISIBLE);
                musicView.setText(card.getBgmName());
            } else {
                musicView.setVisibility(View.GONE);
            }
            openDetail();
        }
    }

    private void openDetail() {
        LocalDiversionDialog.showForCard(itemView.getContext(), card);
    }

    @Override
    public void setActionListener(VineContract.Presenter actionListener2) {
        super.setActionListener(actionListener2);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.praiseLottie:
                // Praise, comments and share are blocked for a null card or a card that is under
                // review or failed review. The early return makes its own exit call so that every
                // instrumentation enter stays paired with an exit.
                if (checkReview()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                praise(true);
                break;
            case R.id.videoImage:
                listener.onPlayPauseClick();
                break;
            case R.id.sourceName:
                reportClick(card, false, false);
                break;
            case R.id.sourceIcon:
                reportClick(card, true, false);
                break;
            case R.id.commentPart:
                if (checkReview()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                listener.showAllComments();
                break;
            // Both branches send the request through reportHelper, whose result arrives later in
            // onSubscribeStateChanged. The report uses 304 for unsubscribe and 301 for subscribe,
            // each with card value 1054.
            case R.id.subscribeBtn:
                // subscribed holds the last queried state or the last button result.
                if (subscribed) {
                    reportHelper.unsubscribe(card, this);

                    actionListener.buildAction(card, 304)
                            .setCard(1054)
                            .send();
                } else {
                    reportHelper.subscribe(card, this);

                    actionListener.buildAction(card, 301)
                            .setCard(1054)
                            .send();
                }
                break;
            case R.id.sharePart:
                if (checkReview()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                listener.showShareDialog();
                break;
            case R.id.openApp:
                // After the third-party app is opened, a 601 report is sent. For one provider it
                // also records whether that provider's app package is installed, choosing OpenApp
                // or DownLoad. A 220 report carrying the provider always follows.
                shareHelper.openThirdPartyApp(card);
                if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
                    boolean installed = AppInfoUtils.isPackageInstalled("com.smile.gifmaker");
                    actionListener.buildAction(card, 601)
                            .addContextString("from", "kuaishou")
                            .setActionId(installed ? "OpenApp" : "DownLoad")
                            .send();
                } else {
                    actionListener.buildAction(card, 601)
                            .addContextString("from", card.mSdkProvider)
                            .send();
                }
                actionListener.buildAction(card, 220)
                        .addContextString("from", card.mSdkProvider)
                        .send();
                break;
            case R.id.openTheme:
                openTheme(card);
                break;
            case R.id.openVineZhuanTiPage:
                openHotEvent();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * With forward true, the tap goes through handleTapWithState with the card's current praise
     * state; with forward false it goes through handleTap. The presenter acts only when the helper
     * returns false. Reporting is then disabled, an unpraised card with forward false sends 214,
     * and the thumb is applied and toggled when forward is true or the card is not yet praised.
     * For example, forward false on an already praised card sends nothing and changes nothing.
     */
    public void praise(boolean forward) {
        if (forward ? !praiseHelper.handleTapWithState(praiseAnimation, card.isUp) : !praiseHelper.handleTap(praiseAnimation)) {
            boolean sendUnPraised = !forward && !card.isUp;
            praisePresenter.setReportEnabled(false);
            if (sendUnPraised) {
                actionListener.buildAction(card, 214).send();
            }
            if (forward || !card.isUp) {
                praisePresenter.thumbUp(card);
                praisePresenter.toggleThumb(card);
            }
        }
    }

    private void checkOpenApp() {
        if (card != null) {
            // Provider names are compared ignoring case. When one of the four matches, a 219
            // report carrying the provider is sent on every bind.
            showOpenApp = "kuaishou".equalsIgnoreCase(card.mSdkProvider) // 快手
                    || "immomo".equalsIgnoreCase(card.mSdkProvider)       // 陌陌
                    || "meipai".equalsIgnoreCase(card.mSdkProvider)       // 美拍
                    || "zuiyou".equalsIgnoreCase(card.mSdkProvider);        // 最右

            if (showOpenApp) {
                actionListener.buildAction(card, 219)
                        .addContextString("from", card.mSdkProvider)
                        .send();
            }
        }
    }

    public void bindCover(boolean isLoad) {
        if (card != null) {
            if (isLoad) {
                videoImage.setImageUrl(card.mCoverPicture, 7, false);
            }
            // The ratio is picHeight/picWidth; for example, 720x1280 gives 1.7778, which
            // applyAspectRatio turns into 1080x1920 on a 1080-wide screen. With isLoad false the
            // cover is resized without being reloaded.
            final float ratio = (float) card.picHeight / card.picWidth;
            applyAspectRatio(ratio);
        }
    }

    public void bindPraise(boolean animated) {
        if (card != null) {
            // The animation plays only when animated is requested and the card is praised;
            // otherwise the static frame for isUp is shown.
            setPraiseState(card.isUp, card.isUp && animated);

            // Counts above 10000 are shown in units of ten thousand with one decimal and a w
            // suffix, so 12345 becomes 1.2w and 15000 becomes 1.5w. Exactly 10000 takes the plain
            // branch and shows 10000, and zero or negative counts leave the text empty.
            if (card.up > 10000) {
                DecimalFormat df = new DecimalFormat("#.#w");
                float praised = 1.0f * card.up / 10000;
                praiseCountView.setText(String.valueOf(df.format(praised)));
            } else if (card.up > 0) {
                praiseCountView.setText(String.valueOf(card.up));
            } else {
                praiseCountView.setText("");
            }
        }
    }

    public void bindComment() {
        if (card != null) {
            ActionLauncher.setCountText(commentCountView, card.commentCount);
        }
    }

    public void bindSource() {
        if (card != null) {
            sourceIconView.setImageUrl(getSourceAvatar(), 4, false);
            sourceIconView.setBorderWidth(DensityUtil.dpToPx(1.0F));
            // -1 is the ARGB value of opaque white, drawn as a 1dp border around the circular
            // avatar.
            sourceIconView.setBorderColor(-1);
            sourceIconVView.setImageResource(VipIconHelper.getVipRoundSmall(card.weMediaPlusV));
            // The button is hidden when isSubscribable reports the content as the current user's
            // own UGC or own we-media channel. Otherwise it is shown and its state is queried, and
            // the reply styles it in onSubscribeStateChanged.
            if (isSubscribable()) {
                subscribeButton.setVisibility(View.GONE);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
                reportHelper.querySubscribeState(card, this);
            }
        }
    }

    /**
     * UGC ownership is checked first, by user token, and a UGC card never reaches the we-media
     * check. A card with neither returns false.
     */
    private boolean isSubscribable() {
        if (isUgc(card)) {
            return UserIdProvider.isCurrentUser(card.getUgcInfo().utk);
        }
        if (hasWeMedia(card)) {
            return GlobalDataCache.getInstance().isOwnWeMedia(card.getWeMediaChannel());
        }
        return false;
    }

    private void bindTitle() {
        if (card != null) {
            sourceNameView.setText(getString(R.string.vine_source_name, getSourceName()));
            titleView.setText(card.title);
        }
    }

    /**
     * Profile cards take the name from profileInfo. Other cards use the UGC nickname when ugcInfo
     * exists and sourceName otherwise. A null card yields an empty string.
     */
    private String getSourceName() {
        final String defaultName = "";
        if (card == null) {
            return defaultName;
        }
        if (card instanceof ProfileVideoLiveCard) {
            ProfileVideoLiveCard vc = (ProfileVideoLiveCard) card;
            return vc.profileInfo.getName();
        } else {
            return (card.ugcInfo == null) ? card.sourceName : card.ugcInfo.nikeName;
        }
    }

    /**
     * Follows the same order as getSourceName, using the profile picture, the UGC profile, or
     * sourcePic.
     */
    private String getSourceAvatar() {
        String defaultPic = "";
        if (card == null) {
            return defaultPic;
        }
        if (card instanceof ProfileVideoLiveCard) {
            ProfileVideoLiveCard vc = (ProfileVideoLiveCard) card;
            return vc.profileInfo.getProfile();
        } else {
            return (card.ugcInfo == null) ? card.sourcePic : card.ugcInfo.profile;
        }
    }

    /**
     * True means the action is blocked: silently for a null card, and with a toast for either
     * review state.
     */
    private boolean checkReview() {
        if (card == null) {
            return true;
        }
        if (card.isUnderReview()) {
            ToastUtil2.showToast(R.string.ugc_under_review_prompt, false);
            return true;
        }
        if (card.isReviewFailed()) {
            ToastUtil2.showToast(R.string.ugc_review_fail_prompt, false);
            return true;
        }
        return false;
    }

    /**
     * Entry type 2 makes reportClick do nothing at all, including the navigation, not only its
     * report.
     */
    private boolean canReport() {
        return actionListener.getEntryType() != 2;
    }

    private boolean isUgc(final VideoLiveCard card) {
        return card != null && card.getUgcInfo() != null;
    }

    private boolean hasWeMedia(final VideoLiveCard card) {
        return card != null && card.getWeMediaChannel() != null;
    }

    private void bindOpenApp() {
        // The provider-to-label mapping covers the same four providers as checkOpenApp. A provider
        // with no label hides the button even when showOpenApp is true.
        openAppButton.setVisibility(showOpenApp ? View.VISIBLE : View.GONE);
        if (showOpenApp) {
            String app = "";
            if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {         // 快手
                app = "打开快手APP";
            } else if ("immomo".equalsIgnoreCase(card.mSdkProvider)) {    // 陌陌
                app = "打开陌陌APP";
            } else if ("meipai".equalsIgnoreCase(card.mSdkProvider)) {    // 美拍
                app = "打开美拍APP";
            } else if ("zuiyou".equalsIgnoreCase(card.mSdkProvider)) { // 最右
                app = "打开最右APP";
            }
            if (TextUtils.isEmpty(app)) {
                openAppButton.setVisibility(View.GONE);
            } else {
                openAppButton.setText(app);
            }
        }
    }

    private void bindTheme() {
        final ThemeVineInfo theme = card.getSingleThemeVineInfo();
        // A theme is shown only when it has both a name and a fromid, and the button displays the
        // name.
        boolean isValidTheme = theme != null
                && !TextUtils.isEmpty(theme.name)
                && !TextUtils.isEmpty(theme.fromid);
        if (isValidTheme) {
            themeButton.setVisibility(View.VISIBLE);
            themeButton.setText(theme.name);
        } else {
            themeButton.setVisibility(View.GONE);
        }
    }

    private void bindLocation() {
        if (card.getCityInfo() == null
                || (TextUtils.isEmpty(card.getCityInfo().city)
                && TextUtils.isEmpty(card.getCityInfo().name))) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            // The city and name are joined by a space and trimmed, so an empty half leaves no
            // stray space; for example, city A with an empty name shows A.
            String location = (card.getCityInfo().city + " " + card.getCityInfo().name).trim();
            locationView.setText(location);
        }
    }

    /**
     * Sizes the cover and the float video to the screen width by that width times ratio. The early
     * return skips relayout when both size fields already match, and the first call always
     * proceeds because the fields start at 0. The screen height is only checked for zero.
     */
    private void applyAspectRatio(float ratio) {
        if (videoImage == null || itemView == null || fullVideoView == null) {
            return;
        }
        float width = DensityUtil.getScreenWidth();
        float height = DensityUtil.getScreenHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float targetHeight = width * ratio;
        if (targetHeight == displayHeight && width == displayWidth) {
            return;
        }
        displayWidth = (int) width;
        // The int cast truncates; for example, 1080 × 1.3333 = 1439.96 becomes 1439.
        displayHeight = (int) targetHeight;
        if ((itemView) instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) itemView;
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.constrainWidth(R.id.videoImage, displayWidth);
            set.constrainHeight(R.id.videoImage, displayHeight);
            set.applyTo(layout);
            layout.invalidate();
        }
        // The float video gets the new size even when the item view is not a ConstraintLayout.
        fullVideoView.setVideoSize(displayWidth, displayHeight);
    }

    private String getString(int id, Object... args) {
        if (itemView == null || itemView.getContext() == null) {
            return "";
        }
        return itemView.getContext().getString(id, args);
    }

    /**
     * Rebinds the praise views with animation and reports the change as handled by returning true.
     */
    public boolean onThumbUp(VideoLiveCard card) {
        bindPraise(true);
        return true;
    }

    /**
     * An unpraised card sends 3080 and a cancel report. A praised card sends 23 with log_meta and
     * a report. Both carry the impression id and card value 0.
     */
    public void reportThumbEvent(VideoLiveCard card) {
        if (!card.isUp) {
            actionListener.buildAction(card, 3080)
                    .setImpressionId(card.impId)
                    .setCard(0)
                    .send();
            ActionReporter.reportCancelAction((Context) null);
        } else {
            actionListener.buildAction(card, 23)
                    .setImpressionId(card.impId)
                    .setCard(0)
                    .setMeta(card.log_meta)
                    .send();
            ActionReporter.report((Context) null);
        }
    }

    /**
     * Only an AppCompatActivity context is used as the lifecycle owner; any other context yields
     * null.
     */
    private LifecycleOwner getLifecycleOwner() {
        LifecycleOwner owner = null;
        Context context = itemView.getContext();
        if (context instanceof AppCompatActivity) {
            owner = (LifecycleOwner) context;
        }
        return owner;
    }

    @Override
    public void onSubscribeStateChanged(boolean isSubscribe, boolean subscribeBtnClick) {
        // Stored first so the next subscribe tap chooses the opposite action; the button text,
        // color and background then follow the state.
        subscribed = isSubscribe;
        if (isSubscribe) {
            subscribeButton.setText(R.string.wemedia_booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(R.string.wemedia_book);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.unsubscribe_text_color));
            subscribeButton.setBackgroundResource(SkinResources.getInstance().getSelectorDrawable());
        }
    }

    @Override
    public void onSwipeLeft() {
        // A left swipe opens the source the same way a tap on the name does, reported with method
        // SWITCH_LEFT.
        reportClick(card, false, true);
    }

    @Override
    public void onAttached() {
        // actionListener must be set before the item is attached.
        actionListener.onItemAttached(getAdapterPosition());
    }

    private void reportClick(VideoLiveCard card, boolean isAvatar, boolean isSwipe) {
        if (canReport()) {
            boolean isUgc = isUgc(card);
            if (isUgc) {
                shareHelper.openUgcProfile(card);
            } else {
                shareHelper.onSourceClick(card);
            }

            // The method id: a swipe overrides everything else. Otherwise UGC cards report profile
            // picture or profile name, and other cards media picture or media name, chosen by
            // isAvatar.
            String id = isSwipe ? "SWITCH_LEFT" :
                    isUgc ?
                            (isAvatar ?
                                    "click_profile_picture" :
                                    "click_profile_name") :
                            (isAvatar ?
                                    "click_media_picture" :
                                    "click_media_name");

            // UGC cards report action 910 and others 300, both with card value 709. The we-media
            // channel's fromId is added when the card has a channel.
            final UserActionReporter.ActionBuilder builder = actionListener.buildAction(this.card, isUgc ? 910 : 300)
                    .setCard(709)
                    .addContextString("Method", id);
            if (this.card.getWeMediaChannel() != null) {
                builder.setChannelFromId(this.card.getWeMediaChannel().fromId);
            }

            builder.send();
        }
    }

    private void openTheme(VideoLiveCard card) {
        shareHelper.openThemeVine(card);

        // Reboot is true only for entry type 1.
        boolean reboot = actionListener.getEntryType() == 1;
        new UserActionReporter.ActionBuilder(300)
                .setPage(140)
                .setChannelFromId(card.channelFromId)
                .setChannelId(card.channelId)
                .addContextString("Method", "CLICK_THEME")
                .addContextBoolean("Reboot", reboot)
                .send();
    }

    private void bindHotEvent() {
        // Only entry type 5 shows the hot event label. It also writes the hot event docId into
        // card.channelId, changing the card object itself.
        if (actionListener.getEntryType() == 5) {
            zhuantiView.setVisibility(View.VISIBLE);
            zhuantiView.setText(card.getHotEventInfo().title);
            card.channelId = card.getHotEventInfo().docId;
        } else {
            zhuantiView.setVisibility(View.GONE);
        }
    }

    private void openHotEvent() {
        // A new Card is built for the web page: type hot_tracking, id and title taken from the hot
        // event, and feedback disabled.
        Card card = new Card();
        card.cType = "hot_tracking";
        card.id = this.card.getHotEventInfo().docId;
        card.title = this.card.getHotEventInfo().title;
        card.newsFeedBackFobidden = true;

        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(itemView.getContext())
                .url(this.card.getHotEventInfo().url)
                .title("热点事件")
                .card(card)
                .builder());

        new UserActionReporter.ActionBuilder(2502)
                .setPage(140)
                .setCard(143)
                .send();
    }

    // 隐藏在竖排视频上的各种按钮/Layout

    public void setItemsVisible(boolean hide) {
        // hide true uses INVISIBLE, so the layout keeps its space; hide false makes it visible.
        int visibility = hide ? View.INVISIBLE : View.VISIBLE;
        findView(R.id.items_layout).setVisibility(visibility);
    }
}
