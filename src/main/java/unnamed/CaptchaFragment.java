/*
 * Shows an image-captcha dialog. It fetches a captcha image from AccountApi for this device, lets
 * the user type it, and on confirm asks the presenter to request a mobile code using the typed
 * text and the lastMobile argument. The presenter answers through the View2 methods: success
 * closes the dialog or, with function type 1, asks the host for the mobile code input, while
 * status 220 loads a new image and shakes the input. The host activity must implement
 * CaptchaListener, and a presenter must be set before onCreateView.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.account.R;
import com.wellatro.account.api.response.GetCaptchaResponse;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class CaptchaFragment extends Fragment implements View.OnClickListener, MobileLoginContract.View2 {

    private static final String TAG = CaptchaFragment.class.getSimpleName();
    private Activity activity;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView errorReminder;
    private View refreshLayout;

    private TextView loadFailedReminder;

    private ProgressBar refreshProgress;

    private YdNetworkImageView captchaImage;

    private EditText captchaInput;

    private View confirmProgressLayout;

    /**
     * The host activity, cast in onAttach and nulled in onDestroy, so every use checks for null.
     */
    private CaptchaListener listener;

    private MobileLoginContract.Presenter presenter;

    /**
     * Comes from the "lastMobile" argument and stays null when no arguments were given.
     */
    private String lastMobile;

    // function type from the arguments; 1 asks for the mobile captcha input after success
    int functionType = 0;

    @Override
    public void setPresenter(MobileLoginContract.Presenter presenter) {
        // Goes through attachPresenter, which also attaches this fragment as the presenter's view.
        attachPresenter((MobileLoginContract.Presenter) presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments leave lastMobile null and functionType 0. presenter must already be
        // set, or attachView fails.
        Bundle bundle = getArguments();
        if (bundle != null) {
            lastMobile = bundle.getString("lastMobile");
            functionType = bundle.getInt("function_type");
        }
        activity = getActivity();
        presenter.attachView(this);
        View root = inflater.inflate(R.layout.image_captcha_confirm_layout_fragment, container, false);
        initViews(root);
        // Closes the instrumentation trace opened in onCreate.
        NBSTraceEngine.exitMethod();
        return root;
    }

    private void initViews(View root) {
        int themeColor = ModuleRegistry.get(ThemeProvider.class).getThemeColor();
        cancelButton = (TextView) root.findViewById(R.id.cancel_image_captcha);
        cancelButton.setTextColor(themeColor);
        cancelButton.setOnClickListener(this);

        confirmButton = (TextView) root.findViewById(R.id.confirm_image_captcha);
        confirmButton.setTextColor(themeColor);
        confirmButton.setOnClickListener(this);

        errorReminder = (TextView) root.findViewById(R.id.image_captcha_error_reminder);
        // INVISIBLE rather than GONE keeps the error's space, so showing it later does not shift
        // the layout.
        errorReminder.setVisibility(View.INVISIBLE);

        refreshLayout = root.findViewById(R.id.image_captcha_refresh_layout);
        refreshLayout.setOnClickListener(this);

        loadFailedReminder = (TextView) root.findViewById(R.id.captcha_load_failed_reminder);

        captchaImage = (YdNetworkImageView) root.findViewById(R.id.captcha_image);


        refreshProgress = (ProgressBar) root.findViewById(R.id.refreshing_captcha_progressBar);

        captchaInput = (EditText) root.findViewById(R.id.image_captcha_value);
        captchaInput.requestFocus();

        confirmProgressLayout = root.findViewById(R.id.captcha_confirm_progressBar_layout);
        confirmProgressLayout.setVisibility(View.GONE);

        // Loading starts as soon as the views exist.
        loadCaptcha();
        showProgressEnableLoginButton(false);
        resetInputMethod();
    }

    /**
     * Shows the spinner and disables refresh while a load is in flight, so taps cannot stack
     * requests. Error 220 starts a fresh load at once, keeping the spinner up. Other errors show
     * the failure text and re-enable refresh.
     */
    private void loadCaptcha() {
        refreshProgress.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
        ServiceCache.create(AccountApi.class)
                .getCaptcha(DeviceInfo.getDeviceIdentifier())
                .compose(RxSchedulers.<GetCaptchaResponse>applySchedulers(this))
                .subscribe(new ResponseObserver<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse data) {
                        captchaImage.setImageUrl(data.image, 4, true);
                        captchaImage.setVisibility(View.VISIBLE);
                        loadFailedReminder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ErrorCodeMapper.getErrorCode(e) == 220) {
                            loadCaptcha();
                        } else {
                            captchaImage.setVisibility(View.GONE);
                            loadFailedReminder.setVisibility(View.VISIBLE);
                            refreshProgress.setVisibility(View.GONE);
                            refreshLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        refreshProgress.setVisibility(View.GONE);
                        refreshLayout.setEnabled(true);
                    }
                });
    }

    private void hideKeyboard() {
        View v = activity.getWindow().peekDecorView();
        KeyboardUtils.hideSoftInput(v);
    }

    private void resetInputMethod() {
        KeyboardUtils.resetInputMethod();
    }

    public void closeCaptchaUi() {
        hideKeyboard();
        if (listener != null) {
            listener.onImageCaptchaCloseUI(false);
        }
    }

    /**
     * Used for a wrong captcha: a new image is loaded, since the old one is not reused. The
     * entered text is cleared, the error text shown and the confirm progress hidden.
     */
    public void onCaptchaWrong() {
        loadCaptcha();
        errorReminder.setVisibility(View.VISIBLE);
        confirmProgressLayout.setVisibility(View.GONE);
        captchaInput.setText((String) null);
        shakeInput();
    }

    /**
     * Slides the input 20 px left over 100 ms. Three REVERSE repeats give four passes (left, back,
     * left, back), so it ends at its start after about 400 ms.
     */
    private void shakeInput() {
        final TranslateAnimation shakeAnim = new TranslateAnimation(0, -20, 0, 0);
        shakeAnim.setInterpolator(new OvershootInterpolator());
        shakeAnim.setDuration(100);
        shakeAnim.setRepeatCount(3);
        shakeAnim.setRepeatMode(Animation.REVERSE);
        captchaInput.startAnimation(shakeAnim);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket every click, whichever view was tapped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.cancel_image_captcha) {
            closeCaptchaUi();
        } else if (id == R.id.confirm_image_captcha) {
            submitCaptcha();
        } else if (id == R.id.image_captcha_refresh_layout) {
            loadCaptcha();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Empty input only shows a toast and sends nothing. Otherwise the typed text and lastMobile go
     * to the presenter.
     */
    private void submitCaptcha() {
        if (TextUtils.isEmpty(captchaInput.getText())) {
            ToastUtil2.show("请先输入图片验证码", false);
        } else {
            showProgressEnableLoginButton(true);
            presenter.requestCaptchaWithImage(captchaInput.getText().toString(), lastMobile);
            confirmProgressLayout.setVisibility(View.VISIBLE);
        }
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
    }

    /**
     * Toggles only the confirm progress layout; the confirm button stays enabled either way.
     */
    @Override
    public void showProgressEnableLoginButton(boolean progress) {
        if (progress) {
            confirmProgressLayout.setVisibility(View.VISIBLE);
        } else {
            confirmProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleLoginFinish() {
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        ActivityLauncher.showLoginError(loginError);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int status, String statusMessage) {
        showProgressEnableLoginButton(false);
        // showMessage is called on success too, with status 0.
        ActivityLauncher.showMessage(status, statusMessage);
        // With function type 1, the host is asked for the mobile code input. Otherwise the host is
        // told to close with true. Nothing happens without a listener.
        if (functionType == 1 && listener != null) {
            listener.onShowMobileCaptchaInput();
        } else if (listener != null) {
            listener.onImageCaptchaCloseUI(true);
        }
    }

    /**
     * Status 220 means the image captcha was rejected: a new image is loaded instead of a message
     * being shown. The third argument is not used here.
     */
    @Override
    public void handleGetMobileCaptchaFail(int status, String statusMessage, String mobile) {
        showProgressEnableLoginButton(false);
        if (status == 220) {
            onCaptchaWrong();
        } else {
            ActivityLauncher.showMessage(status, statusMessage);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CaptchaListener.
        listener = (CaptchaListener) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

    /**
     * onImageCaptchaCloseUI gets true after a successful code request and false when the user
     * cancels.
     */
    public interface CaptchaListener {

        void onImageCaptchaCloseUI(boolean guest);

        void onShowMobileCaptchaInput();
    }
}
