package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityLauncher;
import unnamed.ActivityResultHandler;
import unnamed.CaptchaFragment;
import unnamed.LightLoginFragment;
import unnamed.MobileLoginContract;

/**
 * Hosts the one-step quick login (LightLoginFragment) in R.id.container, with a LoginPresenter for the position that asked for the
 * login. When the server asks for an image captcha, CaptchaFragment goes on top until it closes.
 * The caller's handler hears onResult after a login and onDismiss when the user closes the screen.
 */
public class LightLoginActivity extends HipuBaseAppCompatActivity implements LightLoginFragment.LightLoginListener,
        CaptchaFragment.CaptchaListener {

    /** The handler of the latest launch; its own screen's onDestroy clears it, unless a rotation makes the screen again. */
    private static ActivityResultHandler resultHandler;
    private static final String LOGIN_TAG = "login";

    private LightLoginFragment loginFragment;
    private MobileLoginContract.Presenter presenter;
    private boolean handlerNotified;
    private ActivityResultHandler launchHandler;

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler, int requestCode,
                                                  @NonNull NormalLoginPosition normalLoginPosition) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.putExtra(NormalLoginActivity.REQUEST_POSITION, normalLoginPosition.getPosition());
        LightLoginActivity.resultHandler = handler;
        ActivityLauncher.startActivityForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchHandler = resultHandler;
        setContentView(R.layout.mobile_fragment_activity_layout);
        String position = getIntent() != null ? getIntent().getStringExtra(NormalLoginActivity.REQUEST_POSITION) : null;
        // After a rotation the fragment manager brings the login fragment back: it takes the new
        // presenter in place of a second one.
        LightLoginFragment restored = (LightLoginFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_TAG);
        loginFragment = restored != null ? restored : new LightLoginFragment();
        presenter = new LoginPresenter(this, loginFragment, position);
        loginFragment.setPresenter(presenter);
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, loginFragment, LOGIN_TAG).commitNowAllowingStateLoss();
        }
        // An image captcha that was up comes back too, and needs the presenter before its view.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof CaptchaFragment) {
            ((CaptchaFragment) shown).setPresenter(presenter);
        }
    }

    @Override
    public void onCloseLoginUI(boolean loginSuccess) {
        notifyHandler(loginSuccess);
        finish();
    }

    @Override
    public void onShowImageCaptcha(String mobile) {
        CaptchaFragment captchaFragment = new CaptchaFragment();
        Bundle args = new Bundle();
        args.putString("lastMobile", mobile);
        args.putInt("function_type", 1);
        captchaFragment.setArguments(args);
        captchaFragment.setPresenter(presenter);
        getSupportFragmentManager().beginTransaction().add(R.id.container, captchaFragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onImageCaptchaCloseUI(boolean success) {
        closeCaptcha();
    }

    @Override
    public void onShowMobileCaptchaInput() {
        closeCaptcha();
    }

    /** Takes the captcha off and gives the presenter back to the login fragment. */
    private void closeCaptcha() {
        getSupportFragmentManager().popBackStack();
        presenter.attachView(loginFragment);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            closeCaptcha();
        } else {
            notifyHandler(false);
            super.onBackPressed();
        }
    }

    private void notifyHandler(boolean loginSuccess) {
        if (resultHandler != null && !handlerNotified) {
            handlerNotified = true;
            if (loginSuccess) {
                resultHandler.onResult(null);
            } else {
                resultHandler.onDismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation makes the screen again, and the new one still tells the caller; a later
        // launch's handler stays for the later screen.
        if (!isChangingConfigurations() && resultHandler == launchHandler) {
            resultHandler = null;
        }
    }
}
