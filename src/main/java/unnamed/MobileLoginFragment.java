/*
 * Single-screen phone login where the mobile field and the captcha field are shown together. The
 * send link validates the number, starts a resend countdown and asks the presenter for a code; the
 * login button validates both fields and submits them. Validation errors and login failures appear
 * in the errorDescribe text. Focus highlights whichever of the two input layouts is active. The
 * last number is prefilled from the activity's private preferences under "lastMobile". The
 * listener, set through setListener and cleared in onDestroy, is told when to close the UI or show
 * an image captcha.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;

@NBSInstrumented
public class MobileLoginFragment extends BaseFragment2 implements View.OnClickListener, MobileLoginContract.View2 {
    private static final String TAG = MobileLoginFragment.class.getSimpleName();

    private MobileLoginContract.Presenter presenter;
    private Activity activity;

    /**
     * Fallback reminder text, restored in onCreateView when the argument is missing or empty.
     */
    private String reminderText = "欢迎使用快捷登录方式";
    private View progressBarLayout;

    private TextView loginReminder;       //登录框提示语
    private EditText mobileEdit;
    private View clearMobile;
    private TextView captchaButton;
    private RelativeLayout captchaLayout;
    private EditText captchaEdit;
    private View clearCaptcha;

    /**
     * Both input layouts, mobile first and captcha second, passed to highlightInputLayout so only
     * the focused one is highlighted.
     */
    private final View[] inputLayouts = new View[2];
    private TextView errorDescribe;
    private LinearLayout mobileLayout;

    private CountDownTimer countDownTimer;
    private MobileLoginListener listener;

    /**
     * Filled by checkMobile with the "86"-prefixed digits and passed to the presenter; captcha is
     * filled the same way by checkCaptcha.
     */
    private String mobile;
    private String captcha;

    @Override
    public void setPresenter(MobileLoginContract.Presenter presenter) {
        this.attachPresenter((MobileLoginContract.Presenter) presenter);
    }

    public void setListener(MobileLoginListener listener) {
        // The only place the listener is set; without it, closing and image-captcha requests are
        // skipped.
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.activity = getActivity();
        View rootView = inflater.inflate(R.layout.mobile_login_layout, container, false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getString returns null for an absent key, so the emptiness check below
            // restores the default text.
            reminderText = bundle.getString("light_login_reminderString");
        }
        if (TextUtils.isEmpty(reminderText)) {
            this.reminderText = "欢迎使用快捷登录方式";
        }
        this.initViews(rootView);
        return rootView;
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        View imageClose = view.findViewById(R.id.ImageClose);
        imageClose.setOnClickListener(this);

        this.loginReminder = (TextView) view.findViewById(R.id.loginReminder);
        this.loginReminder.setText(this.reminderText);
        this.errorDescribe = (TextView) view.findViewById(R.id.errorDescribe);
        this.errorDescribe.setVisibility(View.INVISIBLE);

        this.mobileLayout = (LinearLayout) view.findViewById(R.id.mobile_layout);
        this.mobileEdit = (EditText) view.findViewById(R.id.mobile_edit);
        this.mobileEdit.addTextChangedListener(createMobileTextWatcher());
        this.clearMobile = view.findViewById(R.id.clear_mobile);
        this.clearMobile.setOnClickListener(this);

        this.captchaLayout = (RelativeLayout) view.findViewById(R.id.captcha_layout);
        this.captchaButton = (TextView) view.findViewById(R.id.getCaptchaTextView);
        this.captchaButton.setOnClickListener(this);

        this.clearCaptcha = view.findViewById(R.id.clear_captcha);
        this.clearCaptcha.setOnClickListener(this);
        this.captchaEdit = (EditText) view.findViewById(R.id.captcha_edit);
        this.captchaEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        this.captchaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the captcha clear button in step with the field length.
                updateClearButton(captchaEdit.getText().length(), clearCaptcha);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton(captchaEdit.getText().length(), clearCaptcha);
            }
        });

        inputLayouts[0] = this.mobileLayout;
        inputLayouts[1] = this.captchaLayout;

        // Each field highlights its own layout when it gains focus; losing focus changes nothing,
        // so the highlight stays until the other field is focused.
        this.mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(inputLayouts, mobileLayout);
                }
            }
        });
        this.captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(inputLayouts, captchaLayout);
                }
            }
        });

        ActivityLauncher.bindInputLayout(this.mobileLayout, this.mobileEdit);
        ActivityLauncher.bindInputLayout(this.captchaLayout, this.captchaEdit);
        // After both layouts are bound to their fields, highlighting starts with neither one
        // selected.
        ActivityLauncher.highlightInputLayout(this.inputLayouts, null);

        View login_button = view.findViewById(R.id.login_button);
        login_button.setOnClickListener(this);
        this.progressBarLayout = view.findViewById(R.id.progressBar_layout);
        // Timer for the resend countdown on the send link; startCountDown rebuilds it after
        // onDestroy has cleared it.
        this.countDownTimer = ActivityLauncher.createCountDownTimer(this.captchaButton);
        this.showProgressEnableLoginButton(false);
        this.hideKeyboard();
        // Prefills the saved number grouped with spaces; this setText also runs through the mobile
        // watcher.
        String getString = activity.getPreferences(Context.MODE_PRIVATE).getString("lastMobile", null);
        if (!TextUtils.isEmpty(getString)) {
            mobileEdit.setText(ActivityLauncher.formatMobile(getString, " "));
        }
        this.updateClearButton(mobileEdit.getText().length(), clearMobile);
        // The captcha always starts empty, with its clear button updated for length 0.
        this.captchaEdit.setText(null);
        this.updateClearButton(0, this.clearCaptcha);

    }


    @Override
    public void onClick(View v) {
        // Every click is wrapped in this instrumentation enter/exit pair; new branches belong
        // between the two calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.ImageClose) {
            this.onCloseClick();
        } else if (i == R.id.clear_mobile) {
            clearMobileInput();
        } else if (i == R.id.getCaptchaTextView) {
            this.sendCaptcha((String) null);
        } else if (i == R.id.clear_captcha) {
            clearCaptchaInput();
        } else if (i == R.id.login_button) {
            this.onLoginClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void clearMobileInput() {
        this.mobileEdit.setText(null);
        // Also drops the number that checkMobile cached.
        this.mobile = null;
    }

    private void sendCaptcha(String imageCaptcha) {
        // An invalid number only shows the inline error. A valid one hides the error and starts
        // the countdown before any answer arrives. It then calls loginWithMobile and
        // requestCaptchaWithImage with the same prefixed number; imageCaptcha is null from the
        // click path.
        if (checkMobile()) {
            this.showProgressEnableLoginButton(false);
            this.errorDescribe.setVisibility(View.INVISIBLE);
            this.startCountDown();
            this.presenter.loginWithMobile(mobile);
            this.presenter.requestCaptchaWithImage(imageCaptcha, this.mobile);
        }
    }

    private void clearCaptchaInput() {
        this.captchaEdit.setText(null);
        this.captcha = null;

    }

    private void onCloseClick() {
        // Sends a UserActionReporter event with id 3236 and the presenter's login values, then
        // closes with loginSuccess=false; with no listener, neither happens.
        if (this.listener != null) {
            new UserActionReporter.ActionBuilder(3236).addContextValues(this.presenter.buildLoginValues()).send();
            this.listener.onCloseLoginUI(false);
        }
    }

    private void onLoginClick() {
        if (this.validateInputs()) {
            presenter.loginWithMobileAndCaptcha(this.mobile, this.captcha);
        }
    }

    private boolean validateInputs() {
        // && stops at an invalid number, so the captcha is not checked, captcha keeps its earlier
        // value, and only the mobile error is shown.
        return checkMobile() && checkCaptcha();
    }

    private boolean checkMobile() {
        // mobile is set to "86" plus the digits before validation, so it is filled even when
        // validation fails; validateMobile sees only the digits and sends any message to
        // errorDescribe.
        String mobileString = this.mobileEdit.getText().toString().replaceAll(" ", "");
        mobile = "86" + mobileString;
        return ActivityLauncher.validateMobile(mobileString, new ActivityLauncher.ErrorCallback() {
            @Override
            public void onError(String errorMessage) {
                errorDescribe.setVisibility(View.VISIBLE);
                errorDescribe.setText(errorMessage);
            }
        });

    }

    private boolean checkCaptcha() {
        // The raw text becomes captcha unchanged; any validation message goes to errorDescribe.
        captcha = captchaEdit.getText().toString();
        return ActivityLauncher.validateCaptcha(captcha, new ActivityLauncher.ErrorCallback() {
            @Override
            public void onError(String errorMessage) {
                errorDescribe.setVisibility(View.VISIBLE);
                errorDescribe.setText(errorMessage);
            }
        });
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this.activity.getWindow().peekDecorView());
    }

    public void attachPresenter(MobileLoginContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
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

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        // The null check allows calls before initViews has looked up the overlay.
        if (this.progressBarLayout != null) {
            if (show) {
                this.progressBarLayout.setVisibility(View.VISIBLE);
            } else {
                this.progressBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleLoginFinish() {
        if (this.listener != null) {
            this.listener.onCloseLoginUI(true);
        }
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        // A null error is ignored; otherwise the failure is shown through showLoginError and also
        // inline.
        if (loginError != null) {
            ActivityLauncher.showLoginError(loginError);
            this.errorDescribe.setVisibility(View.VISIBLE);
            this.errorDescribe.setText(loginError.getErrorMessage());

        }
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int resCode, String message) {
        ActivityLauncher.showMessage(resCode, message);

    }


    @Override
    public void handleGetMobileCaptchaFail(int resCode, String message, String data) {
        // Code 220 with a listener asks the host for an image captcha for the stored number;
        // otherwise the message is shown. The countdown started in sendCaptcha keeps running
        // either way.
        if (resCode == 220 && this.listener != null) {
            this.listener.onShowImageCaptcha(mobile);
        } else {
            ActivityLauncher.showMessage(resCode, message);
        }
    }

    private void startCountDown() {
        // The link is greyed and disabled before the timer starts; a cleared timer is rebuilt.
        this.captchaButton.setTextColor(this.activity.getResources().getColor(R.color.text_grey));
        this.captchaButton.setEnabled(false);
        if (countDownTimer != null) {
            this.countDownTimer.start();
        } else {
            this.countDownTimer = ActivityLauncher.createCountDownTimer(captchaButton);
            this.countDownTimer.start();
        }
    }

    private void updateClearButton(int length, View clearButton) {
        ActivityLauncher.updateClearButton(length, clearButton);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared so it stops updating the link, and the listener is
        // dropped.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        listener = null;
    }

    /**
     * Caps the number at 13 characters and regroups it with spaces. isFormatting guards the
     * re-entry that setText causes. A caret at position 4 or 9 moves back one on a deletion and
     * forward one on an insertion.
     */
    private TextWatcher createMobileTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateClearButton(mobileEdit.getText().length(), clearMobile);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = s.toString();
                if (result.length() > 13) {
                    result = result.substring(0, 13);
                    mobileEdit.setText(result);
                    mobileEdit.setSelection(13);
                } else {
                    if (isFormatting) {
                        isFormatting = false;
                    } else {
                        isFormatting = true;
                        String formated = ActivityLauncher.formatMobile(s.toString().replace(" ", ""), " ");
                        int index = mobileEdit.getSelectionStart();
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
                        try {
                            // If the adjusted index lies past the end of the new text,
                            // setSelection throws and the caret goes to the end.
                            mobileEdit.setSelection(index);
                        } catch (Exception e) {
                            mobileEdit.setSelection(formated.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton(mobileEdit.getText().length(), clearMobile);
            }
        };
    }

    /**
     * Re-entry guard for the mobile formatting watcher.
     */
    private boolean isFormatting;


    /**
     * 快速登录界面
     */
    public interface MobileLoginListener {
        /**
         * Called with true after a successful login and with false from the close button.
         */
        public void onCloseLoginUI(boolean loginSuccess);

        /**
         * Receives the prefixed number when a code request fails with code 220.
         */
        public void onShowImageCaptcha(String mobile);
    }

}
