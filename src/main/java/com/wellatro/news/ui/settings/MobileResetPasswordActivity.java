/*
 * Runs both reset steps on one screen. Both buttons share onClick, which first checks the number
 * with spaces removed. It then either requests an SMS code or submits the code with the new
 * password. Requesting starts the countdown on the code button before the call and stops it if the
 * call fails. Submitting hashes the password with the lower-cased, normalised number and closes
 * the screen on success. The timer is cancelled in onDestroy.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.api.request.ChangePasswordRequest;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountApi;
import unnamed.ActivityLauncher;
import unnamed.AppBuildConfig;
import unnamed.ErrorCodeMapper;
import unnamed.HashUtil;
import unnamed.ResponseObserver;
import unnamed.RxSchedulers;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * Resets the password of a mobile account: the number gets an SMS code, and the code with the new
 * password sets it. The new password is sent hashed as the login hashes it.
 */
public class MobileResetPasswordActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    /**
     * The key that launch writes and onCreate reads, so both must use this constant.
     */
    private static final String EXTRA_MOBILE = "mobile";
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView sendCodeButton;
    private CountDownTimer countDownTimer;

    public static void launch(Context context, String mobile) {
        Intent intent = new Intent(context, MobileResetPasswordActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_reset_password);
        setToolbarTitle(getString(R.string.reset_password));
        mobileEdit = (EditText) findViewById(R.id.reset_password_mobile_edit);
        codeEdit = (EditText) findViewById(R.id.reset_password_code_edit);
        passwordEdit = (EditText) findViewById(R.id.reset_password_new_password_edit);
        sendCodeButton = (TextView) findViewById(R.id.reset_password_send_code);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.reset_password_submit).setOnClickListener(this);
        countDownTimer = ActivityLauncher.createCountDownTimer(sendCodeButton);
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // A null or empty extra leaves the number box for the user to fill.
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
        }
    }

    @Override
    public void onClick(View v) {
        // Spaces are removed, so a number typed in groups such as "138 0013 8000" is checked as
        // one run of digits.
        String mobile = mobileEdit.getText().toString().replace(" ", "");
        // The check comes before the button is told apart, so an invalid number blocks both
        // sending a code and resetting.
        if (!ActivityLauncher.isValidMobile(mobile)) {
            ToastUtil2.show(R.string.mobile_wrong, false);
            return;
        }
        if (v.getId() == R.id.reset_password_send_code) {
            sendCode(mobile);
        } else if (v.getId() == R.id.reset_password_submit) {
            resetPassword(mobile);
        }
    }

    private void sendCode(String mobile) {
        // The countdown starts before the request goes out, so the button changes at once and does
        // not wait for the network.
        countDownTimer.start();
        ServiceCache.create(AccountApi.class)
                .sendCodeWhenResetPassword(new SendCodeWhenResetPasswordRequest(ActivityLauncher.normalizeMobile(mobile)),
                        !AppBuildConfig.isDebug())
                .compose(RxSchedulers.<EmptyBean>applySchedulers(this))
                .subscribe(new ResponseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean response) {
                        // The success path passes code 0 and an empty message to the shared
                        // message display.
                        ActivityLauncher.showMessage(0, "");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The timer is cancelled and onFinish is then called by hand, so the
                        // end-of-countdown handling runs now instead of when the countdown would
                        // have ended.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ActivityLauncher.showMessage(ErrorCodeMapper.getErrorCode(e), e.getMessage());
                    }
                });
    }

    private void resetPassword(String mobile) {
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The code is checked before the password, so with both wrong only the code message shows.
        if (!ActivityLauncher.isValidCode(code)) {
            ToastUtil2.show(R.string.code_length_wrong, false);
            return;
        }
        // Six characters is the shortest password accepted. A five-character one stops here and
        // nothing is sent.
        if (password.length() < 6) {
            ToastUtil2.show(R.string.pass_length_wrong, false);
            return;
        }
        // The normalised number is both the username and, lower-cased, the salt-like first input
        // to the hash, so the request and the hash agree on the same account name.
        String username = ActivityLauncher.normalizeMobile(mobile);
        ServiceCache.create(AccountApi.class)
                .resetPassword(new ChangePasswordRequest(username, code, HashUtil.hash(username.toLowerCase(), password)),
                        !AppBuildConfig.isDebug())
                .compose(RxSchedulers.<EmptyBean>applySchedulers(this))
                .subscribe(new ResponseObserver<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean response) {
                        ToastUtil2.show(R.string.reset_password_success, true);
                        // The screen closes only on success. A failure keeps the code and password
                        // fields filled for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ActivityLauncher.showMessage(ErrorCodeMapper.getErrorCode(e), e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching the code button after the screen is
        // destroyed.
        countDownTimer.cancel();
    }
}
