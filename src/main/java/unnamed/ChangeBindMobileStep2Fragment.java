/*
 * Second step of changing the bound mobile: the user enters the code sent to the new number, and
 * submits it to bind that number. The account password is also asked for when the old number is
 * the account's user name. The step-one values arrive as arguments and are read in onCreateView
 * before the views are built. A countdown on the resend label starts as soon as the views exist,
 * and again each time a code is sent; resending repeats the step-one request with the stored
 * values. Bind results show a success or failure dialog, and only success is reported to the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;

@NBSInstrumented
public class ChangeBindMobileStep2Fragment extends BaseFragment2 implements
        View.OnClickListener, BindMobileContract.BindMobileView, MobileCodeContract.MobileCodeView {
    private final static String TAG = ChangeBindMobileStep2Fragment.class.getSimpleName();
    private View codeLayout;
    private View passwordLayout;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button submitButton;
    private View progressLayout;
    private ImageView showPwdIcon;
    private BindMobileStep2Listener listener;
    private String newMobile;
    private String oldMobile;
    private String imageCaptcha;
    private boolean userConfirm;
    private CountDownTimer countDownTimer;

    private TextView resendText;
    private boolean passwordVisible;
    /**
     * Code row and password row, used to highlight whichever row has focus.
     */
    private final View[] formViews = new View[2];
    /**
     * True when the password row is shown; it decides both the submit rule and which bind call is
     * made.
     */
    private boolean needsPassword;

    /**
     * Package-private so ChangeBindMobileStep2Injector can assign them: bindPresenter resends
     * codes and codePresenter performs the bind.
     */
    MobileCodeContract.MobileCodePresenter bindPresenter;
    BindMobileContract.BindMobilePresenter codePresenter;


    public void setListener(BindMobileStep2Listener listener) {
        this.listener = listener;
    }

    /**
     * With a null result the bundle stays empty, and every value read back later is null or false.
     */
    public static ChangeBindMobileStep2Fragment newInstance(BindMobileStep1Result result,
                                                            BindMobileStep2Listener listener) {
        ChangeBindMobileStep2Fragment fragment = new ChangeBindMobileStep2Fragment();
        Bundle args = new Bundle();
        if (result != null) {
            args.putString("newMobile", result.getNewMobile());
            args.putString("oldMobile", result.getOldMobile());
            args.putString("image_captcha", result.getImageCaptcha());
            args.putBoolean("user_confirm", result.isUserConfirm());
        }
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Presenters are injected before the views, so click handlers find them set.
        BindMobileStep2ComponentBuilder.builder()
                .mobileCodePresenterModule(new MobileCodePresenterModule(this, null))
                .bindMobileStep2Module(new BindMobileStep2Module(this, null))
                .build()
                .inject(this);

        View view = inflater.inflate(R.layout.change_bind_mobile_step2, container, false);

        Bundle args = getArguments();
        if (args != null) {
            newMobile = args.getString("newMobile");
            oldMobile = args.getString("oldMobile");
            imageCaptcha = args.getString("image_captcha");
            userConfirm = args.getBoolean("user_confirm");
            // The number is normalized before the phone label and the bind calls use it.
            newMobile = ActivityLauncher.normalizeMobile(newMobile);
        }

        initViews(view);

        return view;
    }

    private void initViews(View view) {

        progressLayout = view.findViewById(R.id.progressBar_layout);

        codeEdit = (EditText) view.findViewById(R.id.code);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateSubmitButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // codeLayout is assigned further down in initViews; the listener reads the field
                // only when focus changes, by which time it is set.
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(formViews, codeLayout);
                }
            }
        });

        submitButton = (Button) view.findViewById(R.id.btnFinish);
        submitButton.setOnClickListener(this);

        resendText = (TextView) view.findViewById(R.id.resendcode);
        // The label starts disabled and in the disabled style, since step one has just sent a
        // code.
        resendText.setEnabled(false);
        updateResendButton(false);
        countDownTimer = ActivityLauncher.createCountDownTimer(resendText);
        // Integer division turns the countdown length into whole seconds; for example, 59999 ms
        // gives 59.
        resendText.setText(getResources()
                .getString(R.string.mobile_captcha_count_down_txt, Long.toString(
                        ActivityLauncher.countDownMillis / 1000L)));

        resendText.setOnClickListener(this);

        // Started here because step one already sent a code; onCodeSent restarts it after each
        // resend.
        countDownTimer.start();

        codeLayout = view.findViewById(R.id.code_layout);
        passwordLayout = view.findViewById(R.id.password_layout);
        formViews[0] = codeLayout;
        formViews[1] = passwordLayout;

        HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        // the password is only asked for when the old mobile is the account's user name
        needsPassword = oldMobile != null && oldMobile.equalsIgnoreCase(account.username);
        if (needsPassword) {
            passwordLayout.setVisibility(View.VISIBLE);
        } else {
            passwordLayout.setVisibility(View.GONE);
        }

        showPwdIcon = (ImageView) view.findViewById(R.id.showPwd);
        showPwdIcon.setOnClickListener(this);

        passwordEdit = (EditText) view.findViewById(R.id.password);
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(formViews, passwordLayout);
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateSubmitButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        TextView text = (TextView) view.findViewById(R.id.wesentcodetoyou);
        text.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));
        text = (TextView) view.findViewById(R.id.phonetextview);
        // Splits the normalized number after its first two characters, so 8612345678901 becomes +
        // 86 12345678901; newMobile must be non-null and at least two characters long.
        text.setText("+ " + newMobile.substring(0, 2) + " " + newMobile.substring(2, newMobile.length()));

        showProgress(false);

        hideKeyboard();

        // Clears any highlight until a field gains focus.
        ActivityLauncher.highlightInputLayout(formViews, null);
        ActivityLauncher.bindInputLayout(codeLayout, codeEdit);

        updateSubmitButton();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.showPwd) {
            togglePasswordVisibility();
        } else if (id == R.id.btnFinish) {
            submitStep2();
        } else if (id == R.id.resendcode) {
            resendCode();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void togglePasswordVisibility() {
        // The selection is saved first and restored after the transformation changes, so the
        // cursor stays where it was.
        int start = passwordEdit.getSelectionStart();
        int end = passwordEdit.getSelectionEnd();

        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(null);
            showPwdIcon.setImageResource(R.drawable.register_display_icon_h);
        } else {
            passwordEdit.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            showPwdIcon.setImageResource(R.drawable.register_display_icon);
        }

        passwordEdit.setSelection(start, end);
    }

    private void submitStep2() {
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (needsPassword) {
            // The password is hashed together with the lowercased new number, and only the hash is
            // passed to the presenter.
            String passwordMd5 = HashUtil.hash(newMobile.toLowerCase(), password);
            codePresenter.bindMobileWithPassword(newMobile,
                    code, passwordMd5, null);
        } else {
            // Without the password row, only the code is sent and the password field's content is
            // ignored.
            codePresenter.bindMobileWithCode(newMobile,
                    code, null);
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void resendCode() {
        // Repeats the step-one request with its stored values, including the user-confirm flag
        // that step one received.
        bindPresenter.requestRebindCode(oldMobile, newMobile, imageCaptcha, userConfirm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks from updating resendText after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (listener != null) {
            listener = null;
        }

        showProgress(false);
    }

    private void updateSubmitButton() {
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        // Example: with needsPassword true, a code of 1234 and an empty password keep the button
        // disabled; with needsPassword false, the same code enables it.
        if ((needsPassword && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password))
                || (!needsPassword && !TextUtils.isEmpty(code))) {
            ActivityLauncher.setButtonEnabled(submitButton, true);
        } else {
            ActivityLauncher.setButtonEnabled(submitButton, false);
        }
    }

    private void updateResendButton(boolean enabled) {
        if (enabled) {
            resendText.setTextColor(Color.parseColor("#999999"));
            resendText.setBackgroundResource(R.drawable.send_identifying_code_button_shape);
        } else {
            resendText.setTextColor(Color.parseColor("#222222"));
            resendText.setBackgroundResource(R.drawable.resend_identifying_code_button_shape);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(codeEdit);
    }

    @Override
    public void showToast(String info) {
        ToastUtil2.show(info, false);
    }

    @Override
    public void showLoading() {
        resendText.setEnabled(false);
        // Shows a fixed in-progress label until the countdown takes over again.
        resendText.setText("重新发送中");
        updateResendButton(false);
    }

    @Override
    public void onCodeSent(BindMobileResponse bindMobileResponse) {
        // Restarts the countdown whether or not a response object arrived.
        countDownTimer.start();
        if (bindMobileResponse != null) {
            ActivityLauncher.showMessage(
                    bindMobileResponse.getCode(),
                    bindMobileResponse.getMessage());
        }
    }

    @Override
    public void onCodeRejected(final BindMobileResponse bindMobileResponse) {
        // With no message no dialog appears; confirming the dialog resends with the confirmation
        // flag true.
        if (bindMobileResponse != null
                && !TextUtils.isEmpty(bindMobileResponse.getMessage())) {
            BindMobileDialogs.showConfirmDialog(getContext(), bindMobileResponse.getMessage(), new BindMobileDialogs.DialogCallback() {
                @Override
                public void onConfirm() {
                    if (bindPresenter != null) {
                        bindPresenter.requestRebindCode(oldMobile, newMobile, imageCaptcha, true);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String info) {
        ToastUtil2.show(info, false);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onBindStart() {
        // Reports a user action under a fixed id before the bind starts.
        new UserActionReporter.ActionBuilder(3162)
                .send();
        hideKeyboard();
        // The overlay stays up until onBindResponse or onBindError hides it.
        showProgress(true);
    }

    @Override
    public void onBindResponse(BindMobileStep2Response response) {
        showProgress(false);
        if (response != null) {
            // Code 0 shows the success dialog and, if a listener is still attached, reports true;
            // any other code shows the failure dialog and reports nothing.
            boolean success = response.getCode() == 0;
            if (success) {
                BindMobileDialogs.showBindSuccess(response);
            } else {
                BindMobileDialogs.showBindFailure(response);
            }

            if (success && listener != null) {
                listener.onBindMobileStep2Finish(true);
            }
        }
    }

    @Override
    public void onBindError(BindMobileStep2Response response) {
        showProgress(false);
        // Errors only show the failure dialog; the listener is not told.
        BindMobileDialogs.showBindFailure(response);
    }

    /**
     * Told true once the new number is bound.
     */
    public interface BindMobileStep2Listener {
        void onBindMobileStep2Finish(boolean success);
    }
}
