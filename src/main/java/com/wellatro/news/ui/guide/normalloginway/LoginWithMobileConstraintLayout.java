package com.wellatro.news.ui.guide.normalloginway;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;

import unnamed.ActivityLauncher;
import unnamed.MobileLoginContract;
import unnamed.VoidCallback;

/**
 * The mobile form of the login screen: a number, an SMS code with its send button, and the login
 * button. It asks the presenter for the code and for the login; the screen reports the failures
 * of a code request back through showCaptchaError.
 */
public class LoginWithMobileConstraintLayout extends ConstraintLayout implements View.OnClickListener {
    private EditText mobileEdit;
    private EditText captchaEdit;
    private TextView captchaButton;
    private CountDownTimer countDownTimer;
    private MobileLoginContract.Presenter presenter;
    private VoidCallback loginClickListener;

    public LoginWithMobileConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithMobileConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.login_with_mobile_layout, this, true);
        mobileEdit = (EditText) findViewById(R.id.normal_login_mobile_edit);
        captchaEdit = (EditText) findViewById(R.id.normal_login_captcha_edit);
        captchaButton = (TextView) findViewById(R.id.normal_login_get_captcha);
        captchaButton.setOnClickListener(this);
        findViewById(R.id.normal_login_mobile_button).setOnClickListener(this);
        countDownTimer = ActivityLauncher.createCountDownTimer(captchaButton);
    }

    public void setPresenter(MobileLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setOnLoginClickListener(VoidCallback listener) {
        this.loginClickListener = listener;
    }

    /** Fills the number field, e.g. with the number of the last login; null leaves it empty. */
    public void setDefaultMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
        }
    }

    /** A code request failed: the message is shown and the send button can be used again. */
    public void showCaptchaError(int code, String message, String mobile) {
        countDownTimer.cancel();
        captchaButton.setEnabled(true);
        captchaButton.setText(R.string.resend_code);
        ActivityLauncher.showMessage(code, message);
    }

    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        String mobile = mobileEdit.getText().toString().replace(" ", "");
        if (!ActivityLauncher.isValidMobile(mobile)) {
            unnamed.ToastUtil2.show(R.string.mobile_wrong, false);
            return;
        }
        if (v.getId() == R.id.normal_login_get_captcha) {
            presenter.loginWithMobile("86" + mobile);
            countDownTimer.start();
            presenter.requestCaptchaWithImage(null, "86" + mobile);
        } else if (v.getId() == R.id.normal_login_mobile_button) {
            String captcha = captchaEdit.getText().toString();
            if (!ActivityLauncher.isValidCode(captcha)) {
                unnamed.ToastUtil2.show(R.string.code_length_wrong, false);
                return;
            }
            presenter.loginWithMobile("86" + mobile);
            presenter.loginWithMobileAndCaptcha("86" + mobile, captcha);
            if (loginClickListener != null) {
                loginClickListener.onDone();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countDownTimer.cancel();
    }
}
