/*
 * Profile header that shows the nickname, avatar, following and fans counts, a check-in button and
 * the coin count. The presenter passed to setProfilePresenter loads the profile and hands it back
 * through showUserInfoData, which binds the views. A check-in tap runs a CheckInTask whose
 * callback, holding the layout weakly, marks the CoinStore, updates the check-in state and coin
 * count, and shows a toast. While registered on EventBus, the layout adjusts the fans count from
 * StringIntEvents, and through NightModeObservable it re-tints the arrow icon. initView runs again
 * when the account gets a token, rebuilding every child view.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskException;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ModuleRegistry;
import unnamed.ApiResult;
import unnamed.CheckInTask;
import unnamed.CoinStore;
import unnamed.GlobalDataCache;
import unnamed.ProfileItemData;
import unnamed.StringIntEvent;
import unnamed.TaskCallback;
import unnamed.TaskResult;
import unnamed.LoginRequest;
import unnamed.ActivityResultHandler;
import unnamed.UserIdProvider;
import unnamed.TextFormatter;
import unnamed.DrawableTintUtil;
import unnamed.ToastUtil2;
import unnamed.DensityUtil;
import unnamed.AccountUtils;
import unnamed.ResourceUtils;
import unnamed.INightModeListener;
import unnamed.NightModeManager;
import unnamed.UserActionReporter;

/*
显示用户信息,如用户昵称,头像,关注数,粉丝数等
 */
@NBSInstrumented
public class ProfileUserInfoItemLayout extends YdLinearLayout implements View.OnClickListener, IProfilePagePresenter.ProfileView
        , INightModeListener {

    /**
     * Stays null until setProfilePresenter is called; the follow and fans clicks and
     * onAccountUpdated dereference it without a check.
     */
    private IProfilePagePresenter presenter;
    /**
     * Stays null until the first showUserInfoData, and fans-count events are ignored until then.
     */
    private ProfileItemData userInfo;
    private YdNetworkImageView pictureView;
    private YdTextView usernameView;
    private YdTextView followingCountView;
    private YdTextView fansCountView;
    private View followView;
    private View fansView;
    private View wemediaTagView;
    private View userInfoItemView;
    private TextView oppoAccountTipView;
    private LottieAnimationView checkInAnimation;
    private View checkInLayout;
    private TextView checkInTextView;
    private TextView coinCountView;
    private ImageView chGoIcon;
    private View checkInArea;

    public ProfileUserInfoItemLayout(Context context) {
        super(context);
        initView();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A second run replaces the views of the first, so the header is not shown twice.
        removeAllViews();
        inflate(getContext(), R.layout.navibar_profile_user_info_item, this);
        userInfoItemView = findViewById(R.id.profile_user_info_item);
        userInfoItemView.setOnClickListener(this);
        pictureView = (YdNetworkImageView) findViewById(R.id.picture);
        pictureView.setCircular(true);
        usernameView = (YdTextView) findViewById(R.id.username);
        wemediaTagView = findViewById(R.id.wemedia_tag);
        followView = findViewById(R.id.user_follow);
        followingCountView = (YdTextView) findViewById(R.id.following_count);
        followView.setOnClickListener(this);
        // The font is loaded from the app assets on every run of initView and shared by both count
        // views.
        Typeface dinFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        followingCountView.setTypeface(dinFont);
        fansView = findViewById(R.id.user_fans);
        fansCountView = (YdTextView) findViewById(R.id.fans_count);
        fansView.setOnClickListener(this);
        fansCountView.setTypeface(dinFont);

        checkInLayout = findViewById(R.id.check_in_layout);

        checkInAnimation = (LottieAnimationView) findViewById(R.id.check_in);
        // The animation starts here, but updateCheckInState just below cancels it again if today's
        // check-in is already done.
        checkInAnimation.playAnimation();
        checkInTextView = (TextView) findViewById(R.id.check_in_text);
        checkInTextView.setOnClickListener(this);

        checkInArea = findViewById(R.id.check_in_area);
        checkInArea.setOnClickListener(this);
        // The check-in state comes from CoinStore, so a rebuilt header keeps showing whether
        // today's check-in is done.
        updateCheckInState(CoinStore.isCheckedInToday());

        coinCountView = (TextView) findViewById(R.id.coin_count);
        updateCoinCount();

        oppoAccountTipView = (TextView) findViewById(R.id.oppoAccountTip);
        updateOppoTipLayout();

        chGoIcon = (ImageView) findViewById(R.id.profile_ch_go);
        chGoIcon.setImageDrawable(
                DrawableTintUtil.tint(R.drawable.ch_go,
                        ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode() ?
                                R.color.white_bfbfbf : R.color.black_222222)));
        // Registers for night-mode changes so the arrow tint can follow the mode.
        NightModeObservable.getInstance().addObserver(this);
    }


    public void setCheckInVisible(boolean visible) {
        // INVISIBLE keeps the check-in space in the layout, unlike GONE.
        checkInLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void updateCoinCount() {
        if (coinCountView != null) {
            // The count is read fresh from the cached coin store on each call; for example, 120 is
            // put into R.string.coin_count as the text "120".
            int coinCount = GlobalDataCache.getInstance().getCoinStore().getCoinCount();
            coinCountView.setText(ResourceUtils.getFormattedString(R.string.coin_count,
                            String.valueOf(coinCount)));
        }
    }

    private void bindUserInfo(ProfileItemData userInfo) {
        this.userInfo = userInfo;
        usernameView.setText(this.userInfo.getNickname());
        // Negative counts show as "0"; other counts go through TextFormatter.formatCount.
        followingCountView.setText(this.userInfo.followingCount >= 0 ? TextFormatter.formatCount(this.userInfo.followingCount) : "0");
        fansCountView.setText(this.userInfo.fansCount >= 0 ? TextFormatter.formatCount(this.userInfo.fansCount) : "0");

        if (wemediaTagView != null) {
            // We-media users get the tag and lose the fans click; other users get the click back,
            // which matters when the views are rebound for another account.
            if (this.userInfo.isWeMedia()) {
                wemediaTagView.setVisibility(View.VISIBLE);
                fansView.setOnClickListener(null);
            } else {
                wemediaTagView.setVisibility(View.GONE);
                fansView.setOnClickListener(this);
            }
        }

        // An empty image URL leaves the avatar as it was.
        if (!TextUtils.isEmpty(this.userInfo.getProfileImage())) {
            pictureView.withImageUrl(this.userInfo.getProfileImage())
                    .withLocalCache(true).withImageSize(3).withScaleType(ImageView.ScaleType.CENTER_CROP)
                    .load();
        }

        updateOppoTipLayout();

    }

    public void onAccountUpdated(@NonNull HipuAccount account) {
        // Only an account with a token triggers anything: the new token goes to the presenter
        // first, then every child view is rebuilt and shows its layout defaults until the next
        // showUserInfoData.
        if (!TextUtils.isEmpty(account.utk)) {
            presenter.setUtk(getUtk());
            initView();
        }
    }

    private void updateOppoTipLayout() {
        // The cast requires the tip view's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) oppoAccountTipView.getLayoutParams();
        if (AccountUtils.isOppoAccount()) {
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            oppoAccountTipView.setVisibility(VISIBLE);
        } else {
            // For non-Oppo accounts the tip collapses to zero height but keeps a 10 dp top margin.
            layoutParams.height = DensityUtil.dp2px(0);
            layoutParams.topMargin = DensityUtil.dp2px(10);
            layoutParams.bottomMargin = DensityUtil.dp2px(0);
            oppoAccountTipView.setVisibility(INVISIBLE);
        }
        oppoAccountTipView.setLayoutParams(layoutParams);
        // Registration also happens here, so the subscription starts during construction rather
        // than only once the view is attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters when detached; the next attach registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void refreshUserInfo() {
        // The profile is refreshed only when a presenter is set, but the check-in state is always
        // re-read from CoinStore.
        if (presenter != null) {
            presenter.refreshProfile(false);
        }
        updateCheckInState(CoinStore.isCheckedInToday());
    }

    public void setProfilePresenter(IProfilePagePresenter presenter) {
        this.presenter = presenter;
        // The token is set before attachView, and a null presenter throws here.
        this.presenter.setUtk(getUtk());
        this.presenter.attachView(this);
    }

    private String getUtk() {
        // Reads the token from the cached account without a null check on the account.
        return GlobalDataCache.getInstance().getAccount().utk;
    }

    @Override
    public void setMyProfile(boolean myProfile) {

    }

    @Override
    public void setIsInBlackList(boolean isInBlackList) {

    }

    @Override
    public void setProfileTabs(List<FullContentNaviItem> tabs, boolean gzCount, boolean gzList, String iconCityId, ProfileItemData data, int gender) {

    }

    @Override
    public void onAccountDeleted() {

    }

    @Override
    public void onApiException() {

    }

    @Override
    public void showUserInfoData(ProfileItemData data) {
        bindUserInfo(data);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.profile_user_info_item:
                openProfileFeed();
                break;

            case R.id.user_follow:
                presenter.launchFollowingPage(UserIdProvider.getUserId());
                break;

            case R.id.user_fans:
                presenter.launchFansPage();
                break;

            case R.id.check_in_area:
                HipuAccount account = GlobalDataCache.getInstance().getAccount();
                // With no account or a guest account, the tap starts the login flow instead of
                // checking in; the action report below is sent in both cases.
                if (account == null || account.isGuest()) {
                    // Not logged in: start the login flow first
                    final LoginRequest req = new LoginRequest.Builder((Activity) getContext(), NormalLoginPosition.UNKNOW)
                            .setCallback((ActivityResultHandler) null)
                            .setMobileLogin(false)
                            .build();
                    ModuleRegistry.get(AccountManager.class).startLoginFlow(req);
                } else {
                    // The callback holds this layout only weakly.
                    new CheckInTask(new CheckInCallback(this)).execute();
                }

                UserActionReporter.ActionBuilder builder = new
                        UserActionReporter.ActionBuilder(801)
                        .setPage(136)
                        .setCard(831);
                builder.send();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateCheckInState(boolean checked) {
        // Once checked in, the tap area is hidden, the animation stops and the done text shows;
        // otherwise the reverse happens.
        if (checked) {
            checkInArea.setVisibility(GONE);
            checkInAnimation.cancelAnimation();
            checkInTextView.setVisibility(VISIBLE);

        } else {
            checkInArea.setVisibility(VISIBLE);
            checkInAnimation.playAnimation();
            checkInTextView.setVisibility(GONE);
        }
    }

    public void pauseCheckInAnimation() {
        checkInAnimation.pauseAnimation();
    }

    public void resumeCheckInAnimation() {
        checkInAnimation.resumeAnimation();
    }

    public void openProfileFeed() {
        new UserActionReporter.ActionBuilder(910).setPage(17).send();
        if (getContext() != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), UserIdProvider.getUserId());
        }
    }

    @Override
    public void onChannelNotExist() {

    }

    @Override
    public void reportPageEnter() {

    }

    @Override
    public Context context() {
        return null;
    }

    /**
     * The weak reference lets the task finish after the layout is gone; each UI update below
     * checks for null first.
     */
    static final class CheckInCallback implements TaskCallback {

        private final WeakReference<ProfileUserInfoItemLayout> layoutRef;

        private CheckInCallback(ProfileUserInfoItemLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTaskFinished(BaseTask task) {
            CheckInTask checkInTask = (CheckInTask) task;
            TaskResult taskResult = checkInTask.getTaskResult();
            ApiResult apiResult = checkInTask.getApiResult();

            boolean success = false;
            String message = null;
            // A failed task takes its message from the exception, a failed API call takes the
            // server message, and only when both succeed is the check-in a success.
            if (!taskResult.isSuccess()) {
                TaskException exception = taskResult.getException();
                if (exception != null) {
                    message = exception.getMessage();
                }
            } else {
                if (!apiResult.isSuccess()) {
                    message = apiResult.getMessage();
                } else {
                    success = true;
                }
            }

            ProfileUserInfoItemLayout layout = layoutRef.get();

            // Tells whether the server's result code means the user is already checked in today,
            // even when the call did not succeed.
            boolean checkedIn = CheckInTask.isCheckedInResult(apiResult.getCode());
            // When a failure has no message, a fixed Chinese text is used: one for already checked
            // in, one for try again later. The shown state is then set to match.
            if ((!success && TextUtils.isEmpty(message))) {
                if (checkedIn) {
                    message = "今日已签到";
                } else {
                    message = "签到失败，请稍后重试";
                }
                if (layout != null) {
                    layout.updateCheckInState(checkedIn);
                }
            }

            // Success or an already-checked-in result marks CoinStore and refreshes the state and
            // coins. Only success shows a toast; for example, 5 points added gives "今日签到成功，积分+5".
            if (success || checkedIn) {
                CoinStore.markCheckedIn();
                if (layout != null) {
                    layout.updateCheckInState(true);
                    layout.updateCoinCount();
                }
                if (success) {
                    message = "今日签到成功" + "，积分+" + checkInTask.getScoreAdded();
                    ToastUtil2.show(message, true);
                }
            } else {
                // Any other failure shows its message as an error toast.
                ToastUtil2.show(message, false);
            }
        }

        @Override
        public void onCancel() {
            // On cancel the check-in button is shown again so the user can retry.
            ProfileUserInfoItemLayout layout = layoutRef.get();
            if (layout != null) {
                layout.updateCheckInState(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(StringIntEvent event) {
        if (userInfo == null || event == null
                || !TextUtils.equals(event.name, userInfo.user.utk)
                || fansCountView == null) {
            return;
        }
        // The current count is parsed back from the displayed text. Example: with "12" shown, a
        // count of 0 gives 13 and any other count gives 11; with "0" shown and a non-zero count,
        // the result is clamped to 0.
        int fansCount = Integer.valueOf(fansCountView.getText().toString());
        if (event.count == 0) {
            fansCount += 1;
        } else {
            fansCount -= 1;
        }
        fansCount = fansCount < 0 ? 0 : fansCount;
        fansCountView.setText(String.valueOf(fansCount));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // The tint is recomputed from NightModeManager's current mode, as in initView, rather than
        // from the argument.
        if (chGoIcon != null) {
            chGoIcon.setImageDrawable(
                    DrawableTintUtil.tint(R.drawable.ch_go,
                            ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode() ?
                                    R.color.white_bfbfbf : R.color.black_222222)));
        }
    }
}
