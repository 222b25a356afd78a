/*
 * Two-step phone login screen: the user first enters a mobile number, then the captcha code sent
 * to it. One view switches between the two steps through showType, where 0 is the mobile step and
 * 1 is the captcha step. Clicks and text changes go to private helpers that validate the input and
 * call the attached MobileLoginContract.Presenter. The presenter answers through the View2
 * callbacks, and a successful code request moves the screen into the captcha step. The last number
 * is read from the activity's private preferences under "lastMobile". The host activity, cast to
 * LightLoginListener in onAttach, is told when to close the UI or show an image captcha.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;

/**
 * 手机快速登录
 */
@NBSInstrumented
public class LightLoginFragment extends BaseFragment2 implements View.OnClickListener, MobileLoginContract.View2 {
    private static final String TAG = LightLoginFragment.class.getSimpleName();
    //快速登录 0.手机,1.验证码
    //登录框提示语
    private String reminderText = "欢迎使用快捷登录方式";
    private View progressBarLayout;
    /**
     * 0 shows the mobile step and 1 the captcha step; it is read from the arguments and changed
     * only by showMobileMode and showCaptchaMode.
     */
    private int showType = 0;
    /**
     * Set by attachPresenter; the click helpers call it without a null check, so it must be set
     * before the user can click.
     */
    private MobileLoginContract.Presenter presenter;

    private View imageBack;
    private View imageClose;

    private Activity activity;
    private CountDownTimer countDownTimer;

    private TextView loginReminder;       //登录框提示语
    private TextView mobileTextView;
    private TextView errorDescribe;

    private LinearLayout mobileLayout;
    private EditText mobileEdit;
    private View clearMobile;

    private RelativeLayout captchaLayout;
    private EditText captchaEdit;
    private View clearMobileCaptcha;
    private TextView captchaButton;

    private Button loginButton;

    /**
     * The host activity, cast in onAttach and cleared in onDetach, so each use checks it for null.
     */
    private LightLoginListener listener;
    private View rootView;
    private ImageView specialLoginIcon;

    @Override
    public void setPresenter(MobileLoginContract.Presenter presenter) {
        // Goes through attachPresenter so the presenter also gets this view attached.
        this.attachPresenter((MobileLoginContract.Presenter) presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.activity = getActivity();
        this.rootView = inflater.inflate(R.layout.login_dialog_layout, container, false);
        // Arguments override the step and the reminder text; without arguments the field defaults
        // apply, which means the mobile step.
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.showType = bundle.getInt("light_login_show_type");
            this.reminderText = bundle.getString("light_login_reminderString");
        }
        // initViews must run before either mode method, because both use the views it looks up.
        this.initViews(rootView);
        if (1 == this.showType) {
            this.showCaptchaMode();
        } else {
            this.showMobileMode();
        }
        return rootView;
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        this.imageBack = view.findViewById(R.id.ImageBack);
        this.imageBack.setOnClickListener(this);

        this.imageClose = view.findViewById(R.id.ImageClose);
        this.imageClose.setOnClickListener(this);

        this.loginReminder = (TextView) view.findViewById(R.id.loginReminder);
        this.loginReminder.setText(this.reminderText);
        this.mobileTextView = (TextView) view.findViewById(R.id.mobileTextView);
        this.errorDescribe = (TextView) view.findViewById(R.id.errorDescribe);

        this.mobileLayout = (LinearLayout) view.findViewById(R.id.mobile_layout);
        this.mobileEdit = (EditText) view.findViewById(R.id.mobile_edit);
        this.mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs with the text as it was before the edit; afterTextChanged repeats both
                // updates with the new text.
                updateClearButtons();
                updateLoginButtonState(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = s.toString();
                // Text longer than 13 characters is cut to 13 and the caret put at the end; that
                // setText re-enters this watcher with the shorter text.
                if (result.length() > 13) {
                    result = result.substring(0, 13);
                    LogWrapper.logWarning("result", result);
                    mobileEdit.setText(result);
                    mobileEdit.setSelection(13);
                } else {
                    // setText below calls onTextChanged again at once; the flag makes that nested
                    // call skip formatting and reset the flag, so each edit is formatted once.
                    if (LightLoginFragment.this.isFormatting) {
                        LightLoginFragment.this.isFormatting = false;
                    } else {
                        LightLoginFragment.this.isFormatting = true;
                        // Spaces are stripped and the digits regrouped by formatMobile with a
                        // space separator.
                        String formated = ActivityLauncher.formatMobile(s.toString().replace(" ", ""), " ");
                        int index = mobileEdit.getSelectionStart();
                        // Caret positions 4 and 9 are shifted so the caret keeps pace with the
                        // regrouped text: on a deletion (before >= count) a caret at 9 becomes 8,
                        // and on an insertion a caret at 4 becomes 5.
                        if (before >= count) {
                            if (index == 9 || index == 4) {
                                index = index - 1;
                            }
                        } else {
                            if (index == 9 || index == 4) {
                                index = index + 1;
                            }
                        }
                        mobileEdit.setText(formated);
                        // If the adjusted index lies past the end of the new text, setSelection
                        // throws and the caret is put at the end instead.
                        try {
                            mobileEdit.setSelection(index);
                        } catch (Exception e) {
                            mobileEdit.setSelection(formated.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButtons();
                updateLoginButtonState(s);
            }
        });
        this.clearMobile = view.findViewById(R.id.clear_mobile);
        this.clearMobile.setOnClickListener(this);

        this.captchaLayout = (RelativeLayout) view.findViewById(R.id.captcha_layout);
        this.captchaButton = (TextView) view.findViewById(R.id.getCaptchaTextView);
        this.captchaButton.setOnClickListener(this);

        this.clearMobileCaptcha = view.findViewById(R.id.clear_mobile_captcha);
        this.clearMobileCaptcha.setOnClickListener(this);
        this.captchaEdit = (EditText) view.findViewById(R.id.captcha_edit);
        // Keeps the captcha shown as plain text rather than masked.
        this.captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        this.captchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateClearButtons();
                updateLoginButtonState(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButtons();
                updateLoginButtonState(s);
            }
        });

        this.loginButton = (Button) view.findViewById(R.id.btnLogin);
        this.loginButton.setOnClickListener(this);

        View thirdLoginLayout = view.findViewById(R.id.third_login_layout);
        // The whole third-party login row is hidden when DeviceInfoFacade.isFlagSet() returns
        // true.
        thirdLoginLayout.setVisibility(DeviceInfoFacade.isFlagSet() ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.btnQQLogin).setOnClickListener(this);
        View wcV = view.findViewById(R.id.btnWeChatLogin);
        wcV.setOnClickListener(this);
        view.findViewById(R.id.btnWeiboLogin).setOnClickListener(this);
        this.specialLoginIcon = (ImageView) view.findViewById(R.id.btnSpecialLogin);
        specialLoginIcon.setOnClickListener(this);
        // When RomUtils.isOppo() is true, the special-login button uses an alternate drawable.
        if (RomUtils.isOppo()) {
            specialLoginIcon.setImageResource(R.drawable.oppo_small_special_login_icon);
        }
        // The presenter decides this only if setPresenter ran before the view was created; with no
        // presenter yet, the button stays visible here.
        if (null != this.presenter) {
            if (!this.presenter.isSpecialLoginEnabled()) {
                this.specialLoginIcon.setVisibility(View.GONE);
            }
        }
        // A second rule, applied in updateSpecialLoginVisibility, also hides the button when no
        // captcha is required.
        updateSpecialLoginVisibility();
        progressBarLayout = view.findViewById(R.id.progressBar_layout);
        // One timer drives the resend countdown shown on captchaButton; startCountDown rebuilds it
        // if onDetach has cleared it.
        this.countDownTimer = ActivityLauncher.createCountDownTimer(this.captchaButton);
        // Starts with no pending submission and the progress overlay hidden.
        this.submitting = false;
        this.showProgressEnableLoginButton(false);
    }

    /**
     * 显示手机框
     */
    private void showMobileMode() {
        // Resets to the mobile step: the back arrow is hidden, the captcha area is hidden, and any
        // earlier error is cleared.
        this.showType = 0;
        ActivityLauncher.bindInputLayout(mobileLayout, mobileEdit);
        this.imageBack.setVisibility(View.INVISIBLE);
        this.mobileLayout.setVisibility(View.VISIBLE);
        this.captchaLayout.setVisibility(View.INVISIBLE);
        this.mobileTextView.setVisibility(View.INVISIBLE);
        this.errorDescribe.setVisibility(View.INVISIBLE);
        this.mobileTextView.setText(null);
        this.loginButton.setText(this.activity.getResources().getText(R.string.resend_code));

        // Prefills the saved number, grouped with spaces; this setText also runs through the
        // mobile watcher.
        String getString = activity.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        if (!TextUtils.isEmpty(getString)) {
            mobileEdit.setText(ActivityLauncher.formatMobile(getString, " "));
        }
        this.hideKeyboard();
        updateClearButtons();
        // The button is enabled only if the field already has text, for example from the prefill.
        updateLoginButtonState(this.mobileEdit.getText().toString());
    }

    /**
     * 显示验证码框
     */
    private void showCaptchaMode() {
        this.showType = 1;
        this.imageBack.setVisibility(View.VISIBLE);
        this.mobileLayout.setVisibility(View.INVISIBLE);
        this.captchaLayout.setVisibility(View.VISIBLE);
        this.mobileTextView.setVisibility(View.VISIBLE);

        // Shows the saved number as stored, without spaces, above the captcha field.
        String getString = activity.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        mobileTextView.setText(getString);

        this.errorDescribe.setVisibility(View.INVISIBLE);
        // Clears any earlier code and puts the focus on the captcha field.
        this.captchaEdit.setText(null);
        this.captchaEdit.requestFocus();
        this.loginButton.setText(this.activity.getResources().getText(R.string.submit));
        // Entering this step always starts the resend countdown.
        this.startCountDown();
        this.hideKeyboard();
        updateClearButtons();
        // null counts as length 0, so the submit button stays disabled until a code is typed.
        updateLoginButtonState(null);
    }


    @Override
    public void onClick(View v) {
        // Every click is wrapped in this instrumentation enter/exit pair; new branches belong
        // between the two calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.ImageBack) {
            onBackClick();
        } else if (i == R.id.ImageClose) {
            if (this.listener != null) {
                this.listener.onCloseLoginUI(false);
            }
        } else if (i == R.id.clear_mobile) {
            clearMobileInput();
        } else if (i == R.id.clear_mobile_captcha) {
            clearCaptchaInput();
        } else if (i == R.id.btnLogin) {
            onLoginClick();
        } else if (i == R.id.btnQQLogin) {
            this.onQQLogin(v);
        } else if (i == R.id.btnWeiboLogin) {
            this.onWeiboLogin(v);
        } else if (i == R.id.btnWeChatLogin) {
            this.onWeChatLogin(v);
        } else if (i == R.id.btnSpecialLogin) {
            this.onSpecialLogin(v);
        } else if (i == R.id.getCaptchaTextView) {
            // The resend link reuses sendCaptcha; in the captcha step it skips validation and uses
            // the mobile stored by the earlier checkMobile.
            this.sendCaptcha((String) null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClick() {
        // Back only acts in the captcha step, where it returns to the mobile step.
        if (1 == this.showType) {
            this.showMobileMode();
        }
    }

    private void clearMobileInput() {
        this.mobileEdit.setText(null);
        // Also drops the number that checkMobile cached.
        this.mobile = null;
    }

    private void clearCaptchaInput() {
        this.captchaEdit.setText(null);
        this.captcha = null;
    }

    private void onLoginClick() {
        // One button serves both steps: it requests a code in the mobile step and submits the
        // login in the captcha step.
        if (this.showType == 0) {
            sendCaptcha((String) null);
        } else {
            this.submitLogin();
        }
    }

    private String mobile;
    private String captcha;
    /**
     * True only between a captcha submission and the next code request; handleLoginFailed shows
     * the inline error only while it is true.
     */
    private boolean submitting;

    private void sendCaptcha(String imageCaptcha) {
        // Every code request clears the flag, so its failures are reported only through
        // ActivityLauncher.showLoginError and not inline.
        this.submitting = false;
        if (this.showType == 0) {
            // An invalid number stops here and the presenter is not called.
            if (!this.checkMobile()) {
                return;
            }
            this.showProgressEnableLoginButton(true);
            // In the mobile step the presenter gets loginWithMobile and then, below,
            // requestCaptchaWithImage with the same prefixed number.
            this.presenter.loginWithMobile(this.mobile);
        } else {
            // In the captcha step this is a resend: the link shows a loading text and stays
            // disabled and grey until the presenter answers.
            this.captchaButton.setText(R.string.mobile_captcha_loading);
            this.captchaButton.setEnabled(false);
            this.showProgressEnableLoginButton(false);
            this.captchaButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
            this.errorDescribe.setVisibility(View.INVISIBLE);
        }
        // imageCaptcha is null on both click paths that reach here.
        this.presenter.requestCaptchaWithImage(imageCaptcha, this.mobile);
    }

    private void submitLogin() {
        if (this.checkCaptcha()) {
            this.errorDescribe.setVisibility(View.INVISIBLE);
            // Set before the call so that a failure reported by the presenter appears inline.
            this.submitting = true;
            this.presenter.loginWithMobileAndCaptcha(mobile, captcha);
        }
    }

    private boolean checkMobile() {
        // The number is stored in mobile as "86" followed by the digits even when validation
        // fails, while isValidMobile sees the digits alone. Example: "123 4567 8901" gives mobile
        // "8612345678901".
        String mobileString = this.mobileEdit.getText().toString().replaceAll(" ", "");
        mobile = "86" + mobileString;
        return ActivityLauncher.isValidMobile(mobileString);
    }

    private boolean checkCaptcha() {
        // The raw field text becomes captcha before isValidCode checks it.
        captcha = this.captchaEdit.getText().toString();
        return ActivityLauncher.isValidCode(captcha);
    }

    public void onWeChatLogin(View view) {
        // The third-party buttons forward straight to the presenter and ignore the clicked view;
        // special login passes null params.
        this.presenter.onWeChatLogin();
    }

    public void onQQLogin(View view) {
        this.presenter.onQQLogin();
    }

    public void onWeiboLogin(View view) {
        this.presenter.onWeiboLogin();
    }

    public void onSpecialLogin(View view) {
        this.presenter.onSpecialLogin(null);
    }

    public void attachPresenter(MobileLoginContract.Presenter presenter) {
        // Registers this fragment with the presenter so it receives the View2 callbacks.
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    public void updateSpecialLoginVisibility() {
        // Does nothing without a presenter; it looks the button up through rootView, so the view
        // must already be inflated.
        if (null != this.presenter) {
            if (!this.presenter.isCaptchaRequired()) {
                View specialLoginView = this.rootView.findViewById(R.id.btnSpecialLogin);
                if (null != specialLoginView) {
                    specialLoginView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void loginStart() {
        // Called by the presenter when a request starts: the keyboard is hidden and the overlay
        // shown.
        this.hideKeyboard();
        this.showProgressEnableLoginButton(true);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this.activity.getWindow().peekDecorView());
    }

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        // Only toggles the progress overlay; the login button's enabled state is set by
        // updateLoginButtonState.
        if (show) {
            this.progressBarLayout.setVisibility(View.VISIBLE);
        } else {
            this.progressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleLoginFinish() {
        // Success closes the UI with loginSuccess=true.
        if (this.listener != null) {
            this.listener.onCloseLoginUI(true);
        }
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        // A null error is ignored.
        if (loginError != null) {
            ActivityLauncher.showLoginError(loginError);
            if (this.submitting) {
                this.errorDescribe.setVisibility(View.VISIBLE);
                this.errorDescribe.setText(loginError.getErrorMessage());
            }
        }
    }


    /**
     * 进入验证码输入，同时隐藏loadingbar
     */
    @Override
    public void handleGetMobileCaptchaSuccess(int resCode, String message) {
        // From the mobile step the progress overlay is hidden first. Either way the screen ends in
        // the captcha step with the countdown running and the resend link grey and disabled.
        if (this.showType == 0) {
            this.showProgressEnableLoginButton(false);
        }
        this.showCaptchaMode();
        this.captchaButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
        this.captchaButton.setEnabled(false);
        ActivityLauncher.showMessage(resCode, message);
    }

    @Override
    public void handleGetMobileCaptchaFail(int resCode, String message, String data) {
        if (this.showType == 0) {
            this.showProgressEnableLoginButton(false);
        }
        // Code 220 hands the number to the host so it can show an image captcha; without a
        // listener, or for any other code, the message is shown.
        if (resCode == 220 && this.listener != null) {
            this.listener.onShowImageCaptcha(this.mobile);
        } else {
            ActivityLauncher.showMessage(resCode, message);
        }
    }

    private void startCountDown() {
        // The link is greyed and disabled before the timer starts; a timer that onDetach cancelled
        // and cleared is rebuilt.
        this.captchaButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
        this.captchaButton.setEnabled(false);
        if (countDownTimer != null) {
            this.countDownTimer.start();
        } else {
            this.countDownTimer = ActivityLauncher.createCountDownTimer(captchaButton);
            this.countDownTimer.start();
        }

    }

    private void updateClearButtons() {
        // Only the clear button of the current step's field is updated.
        if (this.showType == 0) {
            ActivityLauncher.updateClearButton(mobileEdit.getText().length(), clearMobile);
        } else {
            ActivityLauncher.updateClearButton(captchaEdit.getText().length(), clearMobileCaptcha);
        }
    }

    /**
     * Re-entry guard for the mobile formatting watcher.
     */
    private boolean isFormatting;

    private void updateLoginButtonState(CharSequence s) {
        // Any non-empty text enables the login button and null counts as empty; no format check is
        // done here.
        int length = 0;
        if (!TextUtils.isEmpty(s)) {
            length = s.toString().length();
        }
        if (length == 0) {
            ActivityLauncher.setButtonEnabled(this.loginButton,false);
        } else {
            ActivityLauncher.setButtonEnabled(this.loginButton,true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LightLoginListener, or this cast throws
        // ClassCastException.
        listener = (LightLoginListener )activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The timer is cancelled so it stops updating a detached view, and the listener is dropped
        // so no callback reaches the host.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        listener = null;
    }


    public interface LightLoginListener {
        /**
         * Implemented by the host: close with a success flag, or show an image captcha for the
         * "86"-prefixed number.
         */
        public void onCloseLoginUI(boolean loginSuccess);

        public void onShowImageCaptcha(String mobile);
    }

}
