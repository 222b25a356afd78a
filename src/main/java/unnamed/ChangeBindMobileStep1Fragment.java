/*
 * First step of changing the bound mobile: the user types the old number, the new number and an
 * image captcha, and Next asks the presenter to send a rebind code. Presenters are injected in
 * onCreateView before the views are built, because building them loads the first captcha. Text
 * watchers keep Next enabled only while both numbers pass the mobile check and the captcha is
 * non-empty. The values typed at submit time are kept in fields, so the success callback can pass
 * them on as a BindMobileStep1Result and a rejected request can be retried with user confirmation
 * set.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class ChangeBindMobileStep1Fragment extends BaseFragment2 implements
        View.OnClickListener, ChangeBindMobileStep1Contract.ChangeBindMobileStep1View,
        MobileCodeContract.MobileCodeView {
    private final static String TAG = ChangeBindMobileStep1Fragment.class.getSimpleName();
    private TextView tipText;
    private View oldMobileLayout;
    private View newMobileLayout;
    private View captchaLayout;
    private View oldClearButton;
    private View newClearButton;
    private YdNetworkImageView captchaImage;
    private TextView captchaLoadFailedTip;
    private EditText oldMobileEdit;
    private EditText newMobileEdit;
    private EditText captchaEdit;
    private TextView refreshCaptchaText;
    private Button nextButton;
    private View progressLayout;
    private ChangeBindMobileStep1Listener listener;
    /**
     * The three input rows in on-screen order; highlightInputLayout uses the array to mark the
     * focused row, and null marks none.
     */
    private final View[] formViews = new View[3];

    /**
     * Package-private so ChangeBindMobileStep1Injector can assign it; it loads the captcha images.
     */
    ChangeBindMobileStep1Contract.ChangeBindMobileStep1Presenter captchaPresenter;
    /**
     * Package-private for the injector; it sends the rebind code request.
     */
    MobileCodeContract.MobileCodePresenter bindPresenter;
    /**
     * Snapshots of the input taken in submitStep1 and reused by onCodeSent and by the retry in
     * onCodeRejected; the clear buttons reset the two mobile snapshots to null.
     */
    private String oldMobile;
    private String newMobile;
    private String captcha;
    private ImageView captchaRefreshIcon;


    public void setListener(ChangeBindMobileStep1Listener listener) {
        this.listener = listener;
    }

    /**
     * The arguments bundle is left empty, and the listener is held only in a field, not in the
     * arguments.
     */
    public static ChangeBindMobileStep1Fragment newInstance(ChangeBindMobileStep1Listener listener) {
        ChangeBindMobileStep1Fragment fragment = new ChangeBindMobileStep1Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come before initViews, because initViews calls refreshCaptcha and that
        // dereferences captchaPresenter.
        BindMobileComponentBuilder.builder()
                .changeBindMobileStep1Module(new ChangeBindMobileStep1Module(this))
                .mobileCodePresenterModule(new MobileCodePresenterModule(this, null))
                .build()
                .inject(this);

        View view = inflater.inflate(R.layout.change_bind_mobile_step1, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {

        oldMobileLayout = view.findViewById(R.id.old_bind_mobile_layout);
        oldMobileEdit = (EditText) view.findViewById(R.id.old_edt_bind_mobile);
        oldClearButton = view.findViewById(R.id.old_clear_bind_mobile);
        oldClearButton.setOnClickListener(this);

        newMobileLayout = view.findViewById(R.id.new_bind_mobile_layout);
        newMobileEdit = (EditText) view.findViewById(R.id.new_edt_bind_mobile);
        newClearButton = view.findViewById(R.id.new_clear_bind_mobile);
        newClearButton.setOnClickListener(this);

        captchaLayout = view.findViewById(R.id.captcha_layout);
        captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
        captchaLoadFailedTip = (TextView) view.findViewById(R.id.captcha_load_failed_reminder);
        refreshCaptchaText = (TextView) view.findViewById(R.id.tv_captcha_refresh);
        refreshCaptchaText.setOnClickListener(this);
        captchaEdit = (EditText) view.findViewById(R.id.edit_captcha);
        captchaRefreshIcon = (ImageView) view.findViewById(R.id.img_captcha_refresh);
        captchaRefreshIcon.setOnClickListener(this);
        // Requests the first captcha as soon as the captcha views exist.
        refreshCaptcha();

        formViews[0] = oldMobileLayout;
        formViews[1] = newMobileLayout;
        formViews[2] = captchaLayout;
        nextButton = (Button) view.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);

        progressLayout = view.findViewById(R.id.progressBar_layout);
        // The overlay starts hidden; showLoading is what brings it up.
        showProgress(false);

        hideKeyboard();

        tipText = (TextView) view.findViewById(R.id.tip_info);
        // Runs last because it uses tipText and the already filled formViews.
        setupListeners();
    }

    private void setupListeners() {
        tipText.setText(getResources().getText(R.string.tip_change));
        oldMobileLayout.setVisibility(View.VISIBLE);
        oldMobileEdit.setHint(R.string.old_mobile_hint);

        newMobileEdit.setHint(R.string.new_mobile_hint);
        ActivityLauncher.updateClearButton(newMobileEdit.getText().length(), newClearButton);
        ActivityLauncher.updateClearButton(newMobileEdit.getText().length(), newClearButton);
        ActivityLauncher.updateClearButton(oldMobileEdit.getText().length(), oldClearButton);

        oldMobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Called both before and after each edit; only the after call sees the new text,
                // so that call decides the final button state.
                updateSubmitButton();
                ActivityLauncher.updateClearButton(oldMobileEdit.getText().length(), oldClearButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                ActivityLauncher.updateClearButton(oldMobileEdit.getText().length(), oldClearButton);
            }
        });

        captchaEdit.addTextChangedListener(new TextWatcher() {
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

        // Clears any highlight until a field gains focus.
        ActivityLauncher.highlightInputLayout(formViews, null);

        newMobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateSubmitButton();
                ActivityLauncher.updateClearButton(s.length(), newClearButton);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                ActivityLauncher.updateClearButton(s.length(), newClearButton);
            }
        });
        oldMobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(formViews, oldMobileLayout);
                }
            }
        });
        newMobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(formViews, newMobileLayout);
                }
            }
        });

        captchaEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityLauncher.highlightInputLayout(formViews, captchaLayout);
                }
            }
        });
        ActivityLauncher.bindInputLayout(oldMobileLayout, oldMobileEdit);
        ActivityLauncher.bindInputLayout(newMobileLayout, newMobileEdit);
        // Sets the initial button state for whatever text the fields start with.
        updateSubmitButton();
    }

    /**
     * Example: with both numbers valid but the captcha empty, captchaLength is 0 and Next stays
     * disabled; typing one captcha character enables it.
     */
    private void updateSubmitButton() {
        String oldMobile = oldMobileEdit.getText().toString();
        String newMobile = newMobileEdit.getText().toString();
        int captchaLength = captchaEdit.getText().length();
        if (!ActivityLauncher.isValidMobile(oldMobile) || !ActivityLauncher.isValidMobile(newMobile)
                || captchaLength == 0) {
            ActivityLauncher.setButtonEnabled(nextButton, false);
        } else {
            ActivityLauncher.setButtonEnabled(nextButton, true);
        }
    }

    private void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btnNext) {
            submitStep1();
        } else if (id == R.id.tv_captcha_refresh || id == R.id.img_captcha_refresh) {
            refreshCaptcha();
        } else if (id == R.id.old_clear_bind_mobile) {
            // Clearing also drops the stored snapshot, so a retry from onCodeRejected would send
            // null for this number until Next is pressed again.
            oldMobileEdit.setText(null);
            oldMobile = null;
        } else if (id == R.id.new_clear_bind_mobile) {
            newMobileEdit.setText(null);
            newMobile = null;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void refreshCaptcha() {
        captchaPresenter.loadCaptcha();
    }

    /**
     * All three fields are read at press time. The first request goes out with the confirmation
     * flag false, and onCodeRejected repeats it with true.
     */
    private void submitStep1() {
        oldMobile = oldMobileEdit.getText().toString();
        newMobile = newMobileEdit.getText().toString();
        captcha = captchaEdit.getText().toString();

        bindPresenter.requestRebindCode(oldMobile, newMobile,
                captcha, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the listener stops onCodeSent from forwarding a late success.
        if (listener != null) {
            listener = null;
        }

        hideKeyboard();
    }

    /**
     * Assumes the context is an Activity, since the cast fails otherwise; peekDecorView reads the
     * decor view without creating one.
     */
    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(
                ((Activity) getContext()).getWindow().peekDecorView());
    }

    @Override
    public void showCaptcha(CaptchaResponse response) {
        // Any reply stops the spinner started by showCaptchaLoading, even a null one, which leaves
        // the image and the failure tip as they were.
        captchaRefreshIcon.clearAnimation();
        if (response != null) {
            // Code 0 shows the image; any other code swaps in the load-failed tip.
            if (response.getCode() == 0) {
                captchaImage.setImageUrl(
                        response.getImageUrl(), 4, true);
                captchaImage.setVisibility(View.VISIBLE);
                captchaLoadFailedTip.setVisibility(View.GONE);
            } else {
                captchaImage.setVisibility(View.GONE);
                captchaLoadFailedTip.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showCaptchaLoading() {
        captchaRefreshIcon.clearAnimation();
        // One clockwise turn every 500 ms at constant speed, repeated without end (repeat count
        // -1) until showCaptcha or the next load clears it.
        final Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate_cw_360);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        captchaRefreshIcon.startAnimation(rotateAnimation);

    }

    @Override
    public void showToast(String info) {
        ToastUtil2.show(info, false);
    }

    @Override
    public void showLoading() {
        // The overlay stays up until onCodeSent or onCodeRejected hides it.
        showProgress(true);
        hideKeyboard();
    }

    @Override
    public void onCodeSent(BindMobileResponse bindMobileResponse) {
        showProgress(false);
        if (bindMobileResponse != null) {
            // The server message is shown whatever the code; only code 0, with a listener still
            // attached, moves on to step two.
            boolean success = bindMobileResponse.getCode() == 0;
            ActivityLauncher.showMessage(bindMobileResponse.getCode(),
                    bindMobileResponse.getMessage());

            if (success && listener != null) {

                // The result carries the submit-time snapshots plus the response's user-confirm
                // flag, which step two reuses when it resends.
                BindMobileStep1Result.BindMobileStep1ResultBuilder builder =
                        new BindMobileStep1Result.BindMobileStep1ResultBuilder();
                BindMobileStep1Result result = builder
                        .newMobile(newMobile)
                        .oldMobile(oldMobile)
                        .imageCaptcha(captcha)
                        .userConfirm(bindMobileResponse.isUserConfirm())
                        .build();

                listener.onChangeBindMobileStep1Success(result);
            }
        }
    }

    @Override
    public void onCodeRejected(final BindMobileResponse bindMobileResponse) {
        showProgress(false);
        // Without a message no dialog is shown, so the user only sees the overlay removed.
        if (bindMobileResponse != null
                && !TextUtils.isEmpty(bindMobileResponse.getMessage())) {
            BindMobileDialogs.showConfirmDialog(getContext(), bindMobileResponse.getMessage(),
                    new BindMobileDialogs.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            if (bindPresenter != null) {
                                // Retries with the stored snapshots and the confirmation flag set
                                // to true.
                                bindPresenter.requestRebindCode(oldMobile, newMobile, captcha, true);
                            }
                        }
                    });
        }
    }

    /**
     * Told once a rebind code was sent, along with the values step two needs.
     */
    public interface ChangeBindMobileStep1Listener {
        void onChangeBindMobileStep1Success(BindMobileStep1Result result);
    }
}
