/*
 * Runs the normal login screen. Static launchers throttle repeated starts and pass the entry
 * position, an optional verify code and a shared result callback through intent extras and a
 * static slot. onCreate then builds a LoginPresenter, inflates the login areas and wires the
 * buttons to that presenter. The mobile and password forms share one container, and clicks on
 * their two labels cross-fade the forms with three reusable ValueAnimators while restyling the
 * labels. The presenter reports back through the MobileLoginContract.View2 methods, and the static
 * callback gets at most one of onResult from handleLoginFinish or onDismiss from exitLogin,
 * guarded by callbackNotified.
 */
package com.wellatro.news.ui.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.Scene;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.account.R;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.guide.normalloginway.LoginWithMobileConstraintLayout;
import com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout;
import com.wellatro.news.ui.guide.richmanrace.QuitLoginDialog;
import com.wellatro.news.ui.settings.MobileResetPasswordActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AccountApi;
import unnamed.ModuleRegistry;
import unnamed.ProtocolLinkType;
import unnamed.RxSchedulers;
import unnamed.ServiceCache;
import unnamed.ErrorCodeMapper;
import unnamed.ResponseObserver;
import unnamed.ActivityLauncher;
import unnamed.AppBuildConfig;
import unnamed.GuestLoginParams;
import unnamed.LoginError;
import unnamed.StatusBarUtil;
import unnamed.AbstractLoginPresenter;
import unnamed.MobileLoginContract;
import unnamed.ActivityResultHandler;
import unnamed.StringResultListener;
import unnamed.VoidCallback;
import unnamed.DeviceInfoFacade;
import unnamed.DensityUtil;
import unnamed.LogWrapper;
import unnamed.RomUtils;
import unnamed.NightModeManager;
import unnamed.UserActionReporter;
import unnamed.Analytics;

@NBSInstrumented
public class NormalLoginActivity extends HipuBaseAppCompatActivity
        implements View.OnClickListener, MobileLoginContract.View2 {
    /**
     * Intent extra keys. The launchers write them and onCreate reads them back.
     */
    public static final String REQUEST_POSITION = "request_position";
    public static final String VERIFY_CODE = "vcode";
    public static final String NEED_SHOW_ZIXUN_VIEW = "need_show_zixun_view";

    private static final String logTag = NormalLoginActivity.class.getSimpleName();
    /**
     * A vertical offset in pixels, 19dp converted once at class load. A login form slides up from
     * this offset while it fades in.
     */
    private static final int translationOffset = DensityUtil.dipToPx(19);
    /**
     * Both launchers share this value, so a second launch of either kind within 500 ms of the last
     * accepted one is dropped.
     */
    private static long lastLaunchTime = 0;
    /**
     * There is a single static slot. The latest launchWithVCode call replaces any earlier
     * callback, launch leaves it as is, and onDestroy clears it (not for a rotation).
     */
    private static ActivityResultHandler loginCallback;

    public NBSTraceUnit _nbs_trace;
    private View progressLayout;
    private MobileLoginContract.Presenter presenter;
    private String requestPosition;
    private String vcode;
    /**
     * Set once the static callback has been told of either success or dismissal, so a later finish
     * or back press does not notify it a second time.
     */
    private boolean callbackNotified;
    private View closeImageView;
    private boolean useXiaomiLayout;
    private YdFrameLayout loginWayContainer;
    private LoginWithMobileConstraintLayout mobileLoginLayout;
    private LoginWithPasswordConstraintLayout passwordLoginLayout;
    private TextView mobileLabelView;
    private TextView passwordLabelView;
    private View dividerView;
    private ValueAnimator switchAnimator;
    private ValueAnimator mobileFadeAnimator;
    private ValueAnimator passwordFadeAnimator;
    /**
     * Defaults to true. onCreate replaces it with the NEED_SHOW_ZIXUN_VIEW extra, which also
     * defaults to true.
     */
    private boolean showZixunView = true;

    public NormalLoginActivity() {
    }

    /**
     * Convenience form that passes true for showZixunView.
     */
    public static void launch(Context context, @NonNull NormalLoginPosition normalLoginPosition,
                              boolean normalLaunch) {
        launch(context, normalLoginPosition, normalLaunch, true);
    }

    public static void launch(Context context, @NonNull NormalLoginPosition normalLoginPosition,
                              boolean normalLaunch, boolean showZixunView) {
        // A null context starts nothing. The throttle compares against the static lastLaunchTime:
        // calls at 1000 ms and 1300 ms start one screen, and a call at 1600 ms starts another and
        // becomes the new baseline. SINGLE_TOP stops a second copy from stacking when this screen
        // is already on top.
        if (context != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLaunchTime >= 500) {
                lastLaunchTime = currentTime;
                Intent intent = new Intent(context, NormalLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (normalLoginPosition != null) {
                    intent.putExtra(REQUEST_POSITION, normalLoginPosition.getPosition());
                }
                intent.putExtra(NEED_SHOW_ZIXUN_VIEW, showZixunView);
                ActivityLauncher.startActivityForResult(context, intent, -1);
            }
        }
    }

    /**
     * Same as launchWithVCode with no verify code, so no VERIFY_CODE extra is written.
     */
    public static void launchActivityWithListener(Context context,
                                                  ActivityResultHandler loginCallback, int requestCode, @NonNull NormalLoginPosition normalLoginPosition) {
        launchWithVCode(context, null, loginCallback, requestCode, normalLoginPosition);
    }

    /**
     * Unlike launch, this stores the callback in the static slot, but only when the throttle
     * accepts the call. A rejected call leaves the earlier callback in place. A null or empty
     * vcode adds no extra, so onCreate then reads null.
     */
    public static void launchWithVCode(Context context, String vcode, ActivityResultHandler loginCallback, int requestCode, @NonNull NormalLoginPosition normalLoginPosition) {
        if (context != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLaunchTime >= 500) {
                lastLaunchTime = currentTime;
                Intent intent = new Intent(context, NormalLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (normalLoginPosition != null) {
                    intent.putExtra(REQUEST_POSITION, normalLoginPosition.getPosition());
                }
                if (!TextUtils.isEmpty(vcode)) {
                    intent.putExtra(VERIFY_CODE, vcode);
                }
                NormalLoginActivity.loginCallback = loginCallback;
                ActivityLauncher.startActivityForResult(context, intent, requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_login);
        // Extras are read before the presenter is built because the presenter takes
        // requestPosition and the captcha request uses vcode.
        Intent intent = getIntent();
        if (intent != null) {
            requestPosition = intent.getStringExtra(REQUEST_POSITION);
            vcode = intent.getStringExtra(VERIFY_CODE);
            showZixunView = intent.getBooleanExtra(NEED_SHOW_ZIXUN_VIEW, true);
        }
        // The callback is handed to the presenter only when the presenter is an
        // AbstractLoginPresenter. It also stays in the static slot, where handleLoginFinish and
        // exitLogin read it.
        MobileLoginContract.Presenter presenter = new LoginPresenter(this, this, requestPosition);
        if (presenter instanceof AbstractLoginPresenter) {
            ((AbstractLoginPresenter) presenter).setVerifyInfo(loginCallback);
        }
        // The field has to be set before initLoginLayouts below, which passes this.presenter to
        // both forms. sendMobileCaptcha then receives vcode, which is null when no code was
        // supplied.
        this.setPresenter(presenter);
        presenter.sendMobileCaptcha(vcode);

        YdFrameLayout mainLoginArea = (YdFrameLayout) findViewById(R.id.main_login_area);
        YdFrameLayout otherLoginArea = (YdFrameLayout) findViewById(R.id.other_login_area);
        // The secondary login area is hidden whenever DeviceInfoFacade.isFlagSet() returns true.
        otherLoginArea.setVisibility(DeviceInfoFacade.isFlagSet() ? View.GONE : View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate with attachToRoot true returns the container itself, so secondaryLoginLayout is
        // otherLoginArea and the lookups below search everything just inflated into it.
        View secondaryLoginLayout;
        if (useXiaomiLayout) {
            inflater.inflate(R.layout.xiaomi_login_area, mainLoginArea, true);
            secondaryLoginLayout = inflater.inflate(R.layout.zx_other_login_init, otherLoginArea, true);
        } else {
            inflater.inflate(R.layout.mobile_login_area, mainLoginArea, true);
            secondaryLoginLayout = inflater.inflate(R.layout.yd_other_login, otherLoginArea, true);
            // Builds the switchable forms inside the mobile area that was just inflated, so it
            // must run after that inflate.
            initLoginLayouts();
        }
        if (secondaryLoginLayout != null) {
            View specialLoginButton = secondaryLoginLayout.findViewById(R.id.btnSpecialLogin);
            // When RomUtils.isOppo() is true the button gets the logo_oppo image. When special
            // login is disabled, both the button and its divider are hidden.
            if (RomUtils.isOppo() && specialLoginButton != null) {
                ((ImageView) specialLoginButton).setImageResource(R.drawable.logo_oppo);
            }
            if (presenter != null && !presenter.isSpecialLoginEnabled()) {
                View divider = secondaryLoginLayout.findViewById(R.id.btnSpecialLoginDivider);
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
                if (specialLoginButton != null) {
                    specialLoginButton.setVisibility(View.GONE);
                }
            }
        }
        // initViews runs after inflation because it looks up and wires buttons that live in the
        // inflated sub-layouts, and its adjustLayout step needs the presenter set above.
        callbackNotified = false;
        initViews();

        // Entries from either RICH_MAN_RACE position are reported with action 3193.
        if (requestPosition.equals(NormalLoginPosition.RICH_MAN_RACE.getPosition())
                || requestPosition.equals(NormalLoginPosition.RICH_MAN_RACE_DEEPLINK.getPosition())) {
            new UserActionReporter.ActionBuilder(3193).send();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * With a translucent status bar, the close button's top margin and the main area's top padding
     * each grow by the bar height. For example, a 10px margin with a 24px bar becomes 34px.
     */
    private void adjustForStatusBar() {
        if (StatusBarUtil.isTranslucentStatusBar()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeImageView.getLayoutParams();
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight();
            closeImageView.setLayoutParams(layoutParams);

            View mainLoginArea = this.findViewById(R.id.main_login_area);
            mainLoginArea.setPadding(
                    mainLoginArea.getPaddingLeft(),
                    mainLoginArea.getPaddingTop() + StatusBarUtil.getStatusBarHeight(),
                    mainLoginArea.getPaddingRight(),
                    mainLoginArea.getPaddingBottom());
        }
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * Creates three 300 ms decelerating animators driven by a progress value from 0 to 1. One
     * restyles the two labels and the divider, and one each slides and fades a form. The label
     * clicks below retarget these same instances instead of creating new ones.
     */
    private void initAnimators() {
        switchAnimator = new ValueAnimator();
        switchAnimator.setDuration(300);
        switchAnimator.setInterpolator(new DecelerateInterpolator());

        mobileFadeAnimator = new ValueAnimator();
        mobileFadeAnimator.setDuration(300);
        mobileFadeAnimator.setInterpolator(new DecelerateInterpolator());
        mobileFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // At progress 0 the form sits translationOffset (19dp) below its place and is
                // transparent. At 1 it is in place and opaque, and at 0.5 it has half the offset
                // and alpha 0.5.
                mobileLoginLayout.setTranslationY(translationOffset * (1 - progress));
                mobileLoginLayout.setAlpha(progress);
            }
        });

        passwordFadeAnimator = new ValueAnimator();
        passwordFadeAnimator.setDuration(300);
        passwordFadeAnimator.setInterpolator(new DecelerateInterpolator());
        passwordFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                passwordLoginLayout.setTranslationY(translationOffset * (1 - progress));
                passwordLoginLayout.setAlpha(progress);
            }
        });

        // Label colours follow night mode as it is when the animators are built; a later
        // night-mode change does not update them.
        final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        final int darkColor = ContextCompat.getColor(this,
                NightModeManager.getInstance().isNightMode() ? R.color.gray_bababa : R.color.black_222222);
        final int lightColor = ContextCompat.getColor(this,
                NightModeManager.getInstance().isNightMode() ? R.color.gray_888888 : R.color.gray_666666);
        final int offset = DensityUtil.dipToPx(6);
        switchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress 0 means the mobile tab is selected and 1 the password tab. 0.16666663
                // is about 1/6, so the password label ends near 1.1667. The mobile label blends
                // from 1 to 1/1.1666666, about 0.857, so at progress 0.5 it is about 0.929.
                float progress = (float) animation.getAnimatedValue();
                //pwd label: scale 1.0 -> 7/6, color light -> dark
                passwordLabelView.setScaleX(1.0f + 0.16666663f * progress);
                passwordLabelView.setScaleY(1.0f + 0.16666663f * progress);
                passwordLabelView.setTextColor(
                        (int) colorEvaluator.evaluate(progress, lightColor, darkColor));

                //mobile label: scale 1.0 -> 6/7, color dark -> light
                mobileLabelView.setScaleX(1 - progress + progress / 1.1666666f);
                mobileLabelView.setScaleY(1 - progress + progress / 1.1666666f);
                mobileLabelView.setTextColor(
                        (int) colorEvaluator.evaluate(1 - progress, lightColor, darkColor));
                // The divider moves from +offset (6dp) at progress 0, through 0 at 0.5, to -offset
                // at 1.
                dividerView.setTranslationX((1 - progress * 2) * offset);
            }
        });

        // Selecting the mobile tab: the chosen label stops taking clicks, the other label takes
        // clicks again, and the forms' enabled states flip to match.
        mobileLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mobileLabelView.setClickable(false);
                passwordLabelView.setClickable(true);
                mobileLoginLayout.setEnabled(true);
                passwordLoginLayout.setEnabled(false);
                switchAnimator.cancel();
                stopAnimator(mobileFadeAnimator);
                stopAnimator(passwordFadeAnimator);
                // Inverting the password label's scale formula gives the switch animator's current
                // progress, so an interrupted switch resumes where it stopped. A scale of 1.0833
                // gives 0.5, and the animator then runs from 0.5 back to 0.
                switchAnimator.setFloatValues((passwordLabelView.getScaleX() - 1.0f) / 0.16666663f, 0);
                // If the password form is still showing, it fades out from its current alpha
                // first, and the mobile form fades in from 0 only after that ends. Otherwise the
                // mobile form just finishes fading in from its current alpha.
                if (passwordLoginLayout.getVisibility() != View.GONE) {
                    passwordFadeAnimator.setFloatValues(passwordLoginLayout.getAlpha(), 0);
                    mobileFadeAnimator.setFloatValues(0, 1);
                    // A new end listener is added on every click. stopAnimator above has already
                    // removed the one left by any earlier click.
                    passwordFadeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mobileFadeAnimator.start();
                            passwordLoginLayout.setVisibility(View.GONE);
                            mobileLoginLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    passwordFadeAnimator.start();
                } else {
                    mobileFadeAnimator.setFloatValues(mobileLoginLayout.getAlpha(), 1);
                    mobileFadeAnimator.start();
                }
                switchAnimator.start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Mirror of the mobile handler with the roles swapped; here the switch animator runs
        // toward 1.
        passwordLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                passwordLabelView.setClickable(false);
                mobileLabelView.setClickable(true);
                passwordLoginLayout.setEnabled(true);
                mobileLoginLayout.setEnabled(false);
                switchAnimator.cancel();
                stopAnimator(mobileFadeAnimator);
                stopAnimator(passwordFadeAnimator);
                switchAnimator.setFloatValues((passwordLabelView.getScaleX() - 1.0f) / 0.16666663f, 1);
                if (mobileLoginLayout.getVisibility() != View.GONE) {
                    mobileFadeAnimator.setFloatValues(mobileLoginLayout.getAlpha(), 0);
                    passwordFadeAnimator.setFloatValues(0, 1);
                    mobileFadeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            passwordFadeAnimator.start();
                            mobileLoginLayout.setVisibility(View.GONE);
                            passwordLoginLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    mobileFadeAnimator.start();
                } else {
                    passwordFadeAnimator.setFloatValues(passwordLoginLayout.getAlpha(), 1);
                    passwordFadeAnimator.start();
                }
                switchAnimator.start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Listeners are removed before cancel because cancelling a running animator calls
     * onAnimationEnd, which would otherwise run the fade chained by an earlier click. The update
     * listeners set in initAnimators stay, since removeAllListeners drops only Animator listeners.
     */
    private void stopAnimator(Animator animator) {
        animator.removeAllListeners();
        animator.cancel();
    }

    /**
     * The same 22 is written directly as the page in exitLogin and reportAnswerLogin.
     */
    @Override
    public int getPageEnumId() {
        return 22;
    }

    private void initViews() {
        // progressLayout is looked up first so the hide call right after it takes effect.
        // adjustForStatusBar needs closeImageView, so it runs last.
        progressLayout = findViewById(R.id.progressBar_layout);
        showProgressEnableLoginButton(false);
        adjustLayout();
        bindSpecialLoginClicks();
        findViewById(R.id.btnMobileImageView).setOnClickListener(this);

        closeImageView = findViewById(R.id.normal_login_close_image_view);
        closeImageView.setOnClickListener(this);

        adjustForStatusBar();
    }

    /**
     * All four buttons route to onClick, which tells them apart by id.
     */
    private void bindSpecialLoginClicks() {
        findViewById(R.id.btnSpecialLogin).setOnClickListener(this);
        findViewById(R.id.btnWeiboLogin).setOnClickListener(this);
        findViewById(R.id.btnWeChatLogin).setOnClickListener(this);
        findViewById(R.id.btnQQLogin).setOnClickListener(this);
    }

    /**
     * Also runs from onMobileImageViewClick after a scene change. Each run therefore looks up
     * every view again and creates new form instances and animators.
     */
    private void initLoginLayouts() {
        final TextView protocolTextView =
                (TextView) findViewById(R.id.normal_login_protocol_text_view);
        ModuleRegistry.get(ProtocolLinkType.class).bindProtocolText(protocolTextView, this);
        loginWayContainer = (YdFrameLayout) findViewById(
                R.id.normal_login_login_way_container_frame_layout);
        mobileLabelView = (TextView) findViewById(
                R.id.normal_login_login_with_mobile_label_view);
        passwordLabelView = (TextView) findViewById(
                R.id.normal_login_with_password_label_view);
        dividerView = findViewById(R.id.normal_login_divider_view);

        // The 29dp and 84dp values are taken as the label's height and width. The password label
        // therefore scales around its right edge and vertical middle (84dp, 14.5dp), and the
        // mobile label around its vertical middle.
        final int height = DensityUtil.dipToPx(29);
        final int width = DensityUtil.dipToPx(84);
        mobileLabelView.setPivotY(height / 2.0f);
        passwordLabelView.setPivotX(width);
        passwordLabelView.setPivotY(height / 2.0f);

        mobileLoginLayout = new LoginWithMobileConstraintLayout(this);
        FrameLayout.LayoutParams mobileLoginLayoutParams
                = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mobileLoginLayout.setLayoutParams(mobileLoginLayoutParams);
        mobileLoginLayout.setPresenter(presenter);
        // A login tap in either form also triggers reportAnswerLogin.
        mobileLoginLayout.setOnLoginClickListener(new VoidCallback() {
            @Override
            public void onDone() {
                reportAnswerLogin();
            }
        });

        passwordLoginLayout = new LoginWithPasswordConstraintLayout(this);
        FrameLayout.LayoutParams passwordLoginLayoutParams
                = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        passwordLoginLayout.setLayoutParams(passwordLoginLayoutParams);
        // Starts disabled because the mobile form is the tab selected at first; the label handlers
        // flip the two enabled states.
        passwordLoginLayout.setEnabled(false);
        passwordLoginLayout.setPresenter(presenter);
        passwordLoginLayout.setOnLoginClickListener(new VoidCallback() {
            @Override
            public void onDone() {
                reportAnswerLogin();
            }
        });
        passwordLoginLayout.setOnForgetPasswordClickListener(new StringResultListener() {
            @Override
            public void onResult(String lastUsedMobileOrEmail) {
                // A value containing @ is treated as an email. A reset code is requested over the
                // network, and the progress overlay stays up until either result arrives. Any
                // other value opens the mobile reset screen with that value.
                if (lastUsedMobileOrEmail.contains("@")) {
                    showProgressEnableLoginButton(true);
                    Analytics.onEvent(NormalLoginActivity.this, "email_reset_password");
                    new UserActionReporter.ActionBuilder(85)
                            .setPage(getPageEnumId())
                            .setActionId("email_reset_password")
                            .send();
                    ServiceCache.create(AccountApi.class)
                            .sendCodeWhenResetPassword(
                                    new SendCodeWhenResetPasswordRequest(lastUsedMobileOrEmail), !AppBuildConfig.isDebug())
                            .compose(RxSchedulers.applySchedulers(this))
                            .subscribe(new ResponseObserver<EmptyBean>() {
                                @Override
                                public void onSuccess(EmptyBean bean) {
                                    ActivityLauncher.showMessage(0, "");
                                    showProgressEnableLoginButton(false);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    ActivityLauncher.showMessage(ErrorCodeMapper.getErrorCode(e), e.getMessage());
                                    showProgressEnableLoginButton(false);
                                }
                            });
                } else {
                    MobileResetPasswordActivity.launch(NormalLoginActivity.this, lastUsedMobileOrEmail);
                    Analytics.onEvent(NormalLoginActivity.this, "mobile_reset_password");
                    new UserActionReporter.ActionBuilder(85)
                            .setPage(getPageEnumId())
                            .setActionId("mobile_reset_password")
                            .send();
                }
            }
        });

        // The password form is added second and so draws on top. That is why it starts hidden,
        // transparent and shifted down, which matches fade progress 0.
        loginWayContainer.addView(mobileLoginLayout);
        loginWayContainer.addView(passwordLoginLayout);
        passwordLoginLayout.setAlpha(0);
        passwordLoginLayout.setTranslationY(translationOffset);
        passwordLoginLayout.setVisibility(View.GONE);

        // Both forms are prefilled from the lastMobile entry of this activity's private
        // preferences. The value is null when nothing was stored.
        String lastUsed = getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        mobileLoginLayout.setDefaultMobile(lastUsed);
        passwordLoginLayout.setDefaultMobileOrEmail(lastUsed);
        // Animators are built last because their listeners use the label, divider and form fields
        // assigned above.
        initAnimators();
    }

    @Override
    protected void onBack(View v) {
        // Sends the base class's back action through onBackPressed so both paths share the quit
        // logic.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only the RICH_MAN_RACE_DEEPLINK position shows the quit dialog; every other position
        // exits at once.
        boolean skipShowing = requestPosition.equals(NormalLoginPosition.RICH_MAN_RACE_DEEPLINK.getPosition());
        if (skipShowing) {
            //show dialog
            if (rootView instanceof ViewGroup) {
                // A full-screen dim view is appended as the last child so it covers the content.
                // It is tagged so the dialog listener can find and remove it.
                ViewGroup rootGroup = (ViewGroup) rootView;
                View bgView = new View(this);
                ViewGroup.LayoutParams bgLp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                bgView.setBackgroundColor(getResources().getColor(R.color.black_cc000000));
                final String tag = "quit_login_dlg_tag";
                bgView.setTag(tag);
                rootGroup.addView(bgView, rootGroup.getChildCount(), bgLp);
            }
            // The listener first removes the dim view. It then either exits on an immediate cancel
            // or keeps the user on this screen. Both choices report action 1904, with card 1012 or
            // 1011 respectively.
            QuitLoginDialog quitLoginDialog = new QuitLoginDialog(this, false, new QuitLoginDialog.OnQuitChoiceListener() {
                @Override
                public void onQuitChoice(boolean immediateCancel) {
                    if (rootView instanceof ViewGroup) {
                        ViewGroup rootGroup = (ViewGroup) rootView;
                        //去除背景
                        final String tag = "quit_login_dlg_tag";
                        View backgroundView = rootView.findViewWithTag(tag);
                        if (backgroundView != null) {
                            rootGroup.removeView(backgroundView);
                        }
                    }

                    if (immediateCancel) {
                        exitLogin();
                        new UserActionReporter.ActionBuilder(1904)
                                .setPage(getPageEnumId())
                                .setCard(1012)
                                .send();
                    } else {
                        new UserActionReporter.ActionBuilder(1904)
                                .setPage(getPageEnumId())
                                .setCard(1011)
                                .send();
                    }
                }
            });
            quitLoginDialog.show();
        } else {
            //just exit the login with system back action
            exitLogin();
        }
    }

    private void exitLogin() {
        // Calls the base class's onBackPressed directly, bypassing this class's override, so the
        // quit dialog is not shown again.
        super.onBackPressed();
        showProgressEnableLoginButton(false);
        // From the one-click position, cancelling drops any pending guest callback and starts a
        // fresh guest creation using the cookie guest position.
        if (ActivityLauncher.ONE_CLICK_POSITION.equalsIgnoreCase(requestPosition)) {
            CreateGuestPresenter.getInstance().setCallback((ICreateGuestPresenter.Callback) null);
            //登录取消获得一次重新获得游客身份的机会
            GuestLoginParams params = new GuestLoginParams(true, "", 5, GuestLoginPosition.COOKIE_POSITION.getPosition());
            CreateGuestPresenter.getInstance().createGuest(params);
        }
        // Dismissal is reported at most once. If handleLoginFinish has already sent a result,
        // nothing is sent here.
        if (NormalLoginActivity.loginCallback != null && !callbackNotified) {
            callbackNotified = true;
            NormalLoginActivity.loginCallback.onDismiss();
        }

        new UserActionReporter.ActionBuilder(3154).setPage(22).send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static callback so it does not outlive this screen; a rotation's new screen
        // keeps it. callbackNotified is reset only when a callback was cleared.
        if (NormalLoginActivity.loginCallback != null && !isChangingConfigurations()) {
            NormalLoginActivity.loginCallback = null;
            callbackNotified = false;
        }
        // Animators are cancelled and released so no update listener keeps moving the form views
        // after destruction.
        if (switchAnimator != null) {
            switchAnimator.cancel();
            switchAnimator = null;
        }
        if (mobileFadeAnimator != null) {
            mobileFadeAnimator.cancel();
            mobileFadeAnimator = null;
        }
        if (passwordFadeAnimator != null) {
            passwordFadeAnimator.cancel();
            passwordFadeAnimator = null;
        }
        // The presenter's login state is cleared on every destroy, rotations included, since this
        // step has no isChangingConfigurations check.
        presenter.clearLoginState();
        showProgressEnableLoginButton(false);
        // Uses the same stay and slide-out transition as handleLoginFinish.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
        LogWrapper.logWarning(logTag, "onDestrory");
    }

    private void reportAnswerLogin() {
        // Sends action 81 only for the ANSWER_LOGIN position; TextUtils.equals also accepts a null
        // requestPosition.
        if (TextUtils.equals(requestPosition, NormalLoginPosition.ANSWER_LOGIN.getPosition())) {
            new UserActionReporter.ActionBuilder(81)
                    .setPage(22)
                    .addContextString("startloginfrom", "MillionHero")
                    .send();
        }
    }

    @Override
    public void onClick(View v) {
        //@formatter:off
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The close button goes through onBackPressed so it gets the same quit dialog. The four
        // third-party buttons call the presenter and then reportAnswerLogin.
        int id = v.getId();
        if (id == R.id.normal_login_close_image_view) {
            onBackPressed();
        } else if (id == R.id.btnWeChatLogin) {
            onWeChatLogin(v);
            reportAnswerLogin();
        } else if (id == R.id.btnQQLogin) {
            onQQLogin(v);
            reportAnswerLogin();
        } else if (id == R.id.btnWeiboLogin) {
            onWeiboLogin(v);
            reportAnswerLogin();
        } else if (id == R.id.btnSpecialLogin) {
            onSpecialLogin(v);
            reportAnswerLogin();
        } else if (id == R.id.btnMobileImageView) {
            onMobileImageViewClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
        //@formatter:on
    }

    public void onWeiboLogin(View view) {
        this.presenter.onWeiboLogin();
    }

    public void onWeChatLogin(View view) {
        this.presenter.onWeChatLogin();
    }

    public void onSpecialLogin(View view) {
        this.presenter.onSpecialLogin(null);
    }

    public void adjustLayout() {
        // This checks isCaptchaRequired. onCreate separately hides the same button when
        // isSpecialLoginEnabled is false.
        if (this.presenter != null && !this.presenter.isCaptchaRequired()) {
            View visitorLogin = this.findViewById(R.id.btnSpecialLogin);
            if (visitorLogin != null) {
                visitorLogin.setVisibility(View.GONE);
            }
            View divider = this.findViewById(R.id.btnSpecialLoginDivider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    public void onQQLogin(View view) {
        this.presenter.onQQLogin();
    }

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        // Does nothing while progressLayout is null, that is, before initViews has looked it up.
        if (progressLayout != null) {
            if (show) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onMobileImageViewClick(View v) {
        //set other_area's layout
        ViewGroup otherLoginArea = (ViewGroup) findViewById(R.id.other_login_area);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true appends this layout after otherLoginArea's current
        // children. The 300 ms fade is begun just before the inflate so that change animates.
        int layoutResId = R.layout.zx_other_login_xiaomi;
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade());
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.setDuration(300);
        transitionSet.setInterpolator(new AccelerateInterpolator());
        TransitionManager.beginDelayedTransition(otherLoginArea, transitionSet);
        View otherLoginView = inflater.inflate(layoutResId, otherLoginArea, true);
        if (otherLoginView != null) {
            ImageView specialLoginImageView = (ImageView) otherLoginView.findViewById(R.id.btnSpecialLogin);
            if (RomUtils.isOppo()) {
                specialLoginImageView.setImageResource(R.drawable.oppo_profile_special_login_logo);
            }

            if (presenter != null && !presenter.isSpecialLoginEnabled()) {
                specialLoginImageView.setVisibility(View.GONE);
            }
        }

        //set main_login_area's layout
        ViewGroup mainLoginArea = (ViewGroup) findViewById(R.id.main_login_area);
        // Scene.go replaces the main area's children with a fresh mobile_login_area, fading and
        // moving bounds together over 300 ms. The old forms are gone afterwards, so
        // initLoginLayouts rebuilds the forms and animators against the new views.
        int mainLoginLayoutResId = R.layout.mobile_login_area;
        Scene scene = Scene.getSceneForLayout(mainLoginArea, mainLoginLayoutResId, this);
        TransitionSet transitionSet2 = new TransitionSet();
        transitionSet2.addTransition(new Fade());
        transitionSet2.addTransition(new ChangeBounds());
        transitionSet2.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet2.setDuration(300);
        transitionSet2.setInterpolator(new AccelerateInterpolator());
        TransitionManager.go(scene, transitionSet2);

        initLoginLayouts();
    }

    @Override
    public void loginStart() {
        // The overlay is hidden again on destroy, on a back exit, or when an email reset result
        // arrives.
        showProgressEnableLoginButton(true);
    }

    @Override
    public void setPresenter(MobileLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        ActivityLauncher.showLoginError(loginError);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int countdown, String mobile) {
        ActivityLauncher.showMessage(countdown, mobile);
    }

    @Override
    public void handleGetMobileCaptchaFail(int code, String message, String mobile) {
        // Captcha errors go to the mobile form that initLoginLayouts built most recently.
        mobileLoginLayout.showCaptchaError(code, message, mobile);
    }

    @Override
    public void handleLoginFinish() {
        // Reports success once through onResult(null), unless exitLogin already sent onDismiss,
        // then closes with the stay and slide-out transition.
        LogWrapper.logWarning(logTag, "loginStateProcessed" + callbackNotified);
        if (NormalLoginActivity.loginCallback != null && !callbackNotified) {
            NormalLoginActivity.loginCallback.onResult(null);
            callbackNotified = true;
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result first. A successful result for request 4369 also closes
        // this screen.
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4369 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every activity start from this screen is offered to the presenter first. When the
        // presenter reports the intent handled, nothing is started.
        if (this.presenter != null && this.presenter.handleThirdPartyIntent(this, intent)) {
            return;
        }
        super.startActivity(intent);
    }

    /**
     * This and the lifecycle overrides below only surround the base call with the NBS agent's
     * hooks, keyed by class name.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        //@formatter:off
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
        //@formatter:on
    }

    @Override
    protected void onPostResume() {
        //@formatter:off
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
        //@formatter:on
    }

    @Override
    protected void onRestart() {
        //@formatter:off
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        //@formatter:on
    }

    @Override
    protected void onResume() {
        //@formatter:off
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        //@formatter:on
    }

    @Override
    protected void onStart() {
        //@formatter:off
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        //@formatter:on
    }

    @Override
    protected void onStop() {
        //@formatter:off
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        //@formatter:on
    }
}
