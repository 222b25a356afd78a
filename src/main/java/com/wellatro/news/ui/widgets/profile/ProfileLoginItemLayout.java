/*
 * Shows the profile login row: phone, WeChat and QQ buttons, plus either a Weibo button or a
 * ROM-specific login button. Clicks go to a MobileLoginContract presenter, and until setPresenter
 * supplies one every click is ignored. loginInProgress follows the progress bar through
 * showProgressEnableLoginButton and blocks further clicks while a login runs. After a WeChat click
 * the host may call checkWechatLoginTimeout, which schedules the progress to clear 3 seconds later
 * unless the progress is hidden first.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AccountManager;
import unnamed.ModuleRegistry;
import unnamed.LoginError;
import unnamed.MobileLoginContract;
import unnamed.RomUtils;

@NBSInstrumented
public class ProfileLoginItemLayout extends YdLinearLayout implements View.OnClickListener, MobileLoginContract.View2 {
    /**
     * Stays null until setPresenter gets a non-null value, and onClick returns early while it is
     * null.
     */
    private MobileLoginContract.Presenter presenter;
    private ProgressBar progressBar;
    /**
     * Mirrors whether the progress bar is showing; while it is true, clicks are ignored.
     */
    private boolean loginInProgress;
    /**
     * Set by a WeChat click and cleared whenever the progress is hidden; checkWechatLoginTimeout
     * acts only while it is set.
     */
    private boolean wechatLoginPending;

    /**
     * Any message hides the progress and re-enables clicks; only what 0 is ever sent. The handler
     * uses the looper of the thread that constructs the view.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showProgressEnableLoginButton(false);
            return true;
        }
    });
    private ImageView specialLoginView;
    private View weiboLoginView;

    public ProfileLoginItemLayout(Context context) {
        super(context);
        initViews();
    }

    public ProfileLoginItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileLoginItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.navibar_profile_login_item, this);

        findViewById(R.id.profile_mobile_login).setOnClickListener(this);
        findViewById(R.id.profile_wechat_login).setOnClickListener(this);
        findViewById(R.id.profile_qq_login).setOnClickListener(this);
        // 新浪微博登录 or 特殊Rom专用登录
        weiboLoginView = findViewById(R.id.profile_weibo_login);
        specialLoginView = (ImageView) findViewById(R.id.profile_special_login);
        weiboLoginView.setOnClickListener(this);
        specialLoginView.setOnClickListener(this);
        // Oppo is checked before Xiaomi; both swap the Weibo button for the special button, each
        // with its own logo.
        if (RomUtils.isOppo()) {
            weiboLoginView.setVisibility(GONE);
            specialLoginView.setVisibility(VISIBLE);
            specialLoginView.setImageResource(R.drawable.oppo_profile_special_login_logo);
        } else if (RomUtils.isXiaomi()) {
            weiboLoginView.setVisibility(GONE);
            specialLoginView.setVisibility(VISIBLE);
            specialLoginView.setImageResource(R.drawable.profile_special_login_logo);
        } else {
            specialLoginView.setVisibility(GONE);
            weiboLoginView.setVisibility(VISIBLE);
        }

        // The special container starts visible; setPresenter or hideSpecialLoginContainer may hide
        // it later.
        showLoginEntries();

        // The progress bar is looked up last, and showProgressEnableLoginButton does nothing while
        // it is still null.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loginInProgress = false;
        showProgressEnableLoginButton(false);
    }

    private void showLoginEntries() {
        findViewById(R.id.profile_wechat_login_layout).setVisibility(VISIBLE);
        findViewById(R.id.profile_qq_login_layout).setVisibility(VISIBLE);

        findViewById(R.id.special_login_container).setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Clicks are dropped without a presenter or while a login is already showing progress.
        if (presenter == null || loginInProgress) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The captcha request and attachView run on every accepted click before the provider is
        // chosen, including for phone login.
        presenter.requestLoginCaptcha(NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN.getPosition());

        presenter.attachView(this);
        switch (view.getId()) {
            case R.id.profile_qq_login:
                presenter.onQQLogin();
                break;
            case R.id.profile_wechat_login:
                wechatLoginPending = true;
                presenter.onWeChatLogin();
                break;
            case R.id.profile_weibo_login:
                presenter.onWeiboLogin();
                break;
            case R.id.profile_mobile_login:
                // Phone login bypasses the presenter and needs this view's context to be an
                // Activity.
                ModuleRegistry.get(AccountManager.class).launchLogin((Activity) getContext(), NormalLoginPosition.UNKNOW);
                break;
            case R.id.profile_special_login:
                presenter.onSpecialLogin(null);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void loginStart() {
        showProgressEnableLoginButton(true);
    }

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        // With no progress bar, loginInProgress is left unchanged as well.
        if (progressBar != null) {
            loginInProgress = show;
            if (show) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // Hiding the progress clears the WeChat flag and drops any queued timeout, so an
                // old timeout cannot fire later.
                wechatLoginPending = false;
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void handleLoginFinish() {

    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        ModuleRegistry.get(AccountManager.class).openPage(loginError);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int expiredTime, String phoneNumber) {

    }

    @Override
    public void handleGetMobileCaptchaFail(int errorCode, String hint, String phoneNumber) {

    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void setPresenter(MobileLoginContract.Presenter presenter) {
        // A null presenter is ignored and the previous one is kept. The special container is
        // hidden when the presenter disables special login, and nothing here shows it again.
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter != null
                    && !this.presenter.isSpecialLoginEnabled()) {
                findViewById(R.id.special_login_container).setVisibility(GONE);
            }
        }
    }

    /**
     * Example: after a WeChat tap, wechatLoginPending is true; this call queues what 0 for 3000
     * ms, and if nothing hides the progress first, the handler clears it then. Repeated calls do
     * not stack because of the hasMessages check.
     */
    public void checkWechatLoginTimeout() {
        if (wechatLoginPending) {
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

    public void hideSpecialLoginContainer() {
        // The container stays as it is when there is no presenter or when a captcha is required.
        if (presenter == null
                || presenter.isCaptchaRequired()) {
            return;
        }
        View specialView = findViewById(R.id.special_login_container);
        if (specialView != null) {
            specialView.setVisibility(GONE);
        }
    }
}
