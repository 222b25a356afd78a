/*
 * Reads an account and a password from two edit fields and, when the login button is tapped,
 * checks that both are non-empty before handing them to the presenter. The forgotten-password link
 * instead passes the typed account to its listener. The presenter and both listeners are set after
 * construction. Before setPresenter, a tap on the login button still shows the empty-field toasts
 * but starts no login. The account is trimmed before the checks, so an account made only of spaces
 * counts as empty.
 */
package com.wellatro.news.ui.guide.normalloginway;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.wellatro.account.R;

import unnamed.ActivityLauncher;
import unnamed.MobileLoginContract;
import unnamed.StringResultListener;
import unnamed.ToastUtil2;
import unnamed.VoidCallback;

/**
 * The password form of the login screen: a mobile number or an email, the password, the login
 * button and the forgotten-password link, which hands the typed account to its listener.
 */
public class LoginWithPasswordConstraintLayout extends ConstraintLayout implements View.OnClickListener {
    private EditText accountEdit;
    private EditText passwordEdit;
    private MobileLoginContract.Presenter presenter;
    private VoidCallback loginClickListener;
    private StringResultListener forgetPasswordListener;

    public LoginWithPasswordConstraintLayout(Context context) {
        this(context, null);
    }

    public LoginWithPasswordConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.login_with_password_layout, this, true);
        accountEdit = (EditText) findViewById(R.id.normal_login_account_edit);
        passwordEdit = (EditText) findViewById(R.id.normal_login_password_edit);
        findViewById(R.id.normal_login_password_button).setOnClickListener(this);
        // Both buttons share this view as their click listener, and onClick tells them apart by
        // id.
        findViewById(R.id.normal_login_forget_password).setOnClickListener(this);
    }

    public void setPresenter(MobileLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setOnLoginClickListener(VoidCallback listener) {
        this.loginClickListener = listener;
    }

    public void setOnForgetPasswordClickListener(StringResultListener listener) {
        this.forgetPasswordListener = listener;
    }

    public void setDefaultMobileOrEmail(String mobileOrEmail) {
        if (!TextUtils.isEmpty(mobileOrEmail)) {
            accountEdit.setText(mobileOrEmail);
        }
    }

    /** A mobile number logs in with the country code in front; an email as typed. */
    private String getAccount() {
        String account = accountEdit.getText().toString().trim();
        // Any text containing an @ is sent unchanged as an email; all other text goes through
        // ActivityLauncher.normalizeMobile.
        return account.contains("@") ? account : ActivityLauncher.normalizeMobile(account);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.normal_login_forget_password) {
            if (forgetPasswordListener != null) {
                // This passes the trimmed raw text, not getAccount(), so a mobile number reaches
                // the listener without normalization, and the text may be empty.
                forgetPasswordListener.onResult(accountEdit.getText().toString().trim());
            }
        } else if (v.getId() == R.id.normal_login_password_button) {
            // The password is used exactly as typed, spaces included; only a zero-length password
            // counts as empty.
            String password = passwordEdit.getText().toString();
            // The account is checked before the password, so when both are empty only the account
            // toast shows.
            if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                ToastUtil2.show(R.string.mobile_is_empty, false);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil2.show(R.string.password_is_empty, false);
            } else if (presenter != null) {
                presenter.loginWithCaptchaAndToken(getAccount(), password);
                // onDone runs only after the presenter has been asked to log in, never when a
                // check failed or no presenter is set.
                if (loginClickListener != null) {
                    loginClickListener.onDone();
                }
            }
        }
    }
}
