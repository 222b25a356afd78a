/*
 * Takes a new mobile number and an image captcha, and asks ChangeMobileStep1Presenter to have the
 * server send a code to that number. onViewCreated builds the presenter before initViews, then
 * starts the first captcha load. Clicks and text edits feed the presenter, and the presenter calls
 * back into onCaptchaResult, setLoading and moveToStep2. Two pieces of state gate the screen. The
 * spinning refresh icon marks a captcha load in flight. The presenter's requesting flag freezes
 * the Next button while a send is pending.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

@NBSInstrumented
public class ChangeMobileStep1Fragment extends BaseFragment2 implements View.OnClickListener {
    private EditText mobileInput;
    private View clearButton;
    private EditText captchaInput;
    private View progressLayout;
    private View nextButton;
    private YdNetworkImageView captchaImage;
    private View captchaFailedTip;
    private View reloadCaptchaButton;
    private View refreshCaptchaButton;
    /**
     * Spins on refreshCaptchaButton while a captcha loads; whether it is attached to that view is
     * what loadCaptcha checks before starting another request.
     */
    private Animation rotateAnimation;
    private ChangeMobileStep1Presenter presenter;

    /**
     * Stores the old number under "old_phone". ChangeMobileStep1Presenter reads that same key from
     * the arguments in its constructor, so the two keys must stay identical.
     */
    public static ChangeMobileStep1Fragment newInstance(String oldPhone) {
        ChangeMobileStep1Fragment fragment = new ChangeMobileStep1Fragment();
        Bundle args = new Bundle();
        args.putString("old_phone", oldPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_mobile_step1, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Built before initViews, because setLoading(false) inside initViews already calls
        // presenter.isRequesting() through updateNextButtonState.
        presenter = new ChangeMobileStep1Presenter(this);
        initViews(view);
        loadCaptcha();
    }

    private void initViews(View view) {
        mobileInput = (EditText) view.findViewById(R.id.login_mobile);
        captchaInput = (EditText) view.findViewById(R.id.edit_captcha);
        clearButton = view.findViewById(R.id.clear);
        nextButton = view.findViewById(R.id.next);
        progressLayout = view.findViewById(R.id.progressBar_layout);
        captchaImage = (YdNetworkImageView) view.findViewById(R.id.captcha_image);
        captchaFailedTip = view.findViewById(R.id.captcha_load_failed_tip);
        reloadCaptchaButton = view.findViewById(R.id.reload_captcha);
        refreshCaptchaButton = view.findViewById(R.id.img_captcha_refresh);

        // Hidden until the mobile field has text; the mobile watcher below toggles it after each
        // edit.
        clearButton.setVisibility(View.INVISIBLE);
        // Starts idle: inputs enabled, progress hidden, and Next evaluated from the still empty
        // fields, so it begins disabled.
        setLoading(false);
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        captchaFailedTip.setOnClickListener(this);
        reloadCaptchaButton.setOnClickListener(this);
        refreshCaptchaButton.setOnClickListener(this);

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = TextUtils.isEmpty(s.toString());
                clearButton.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                updateNextButtonState();
            }
        });

        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        // Infinite 500 ms linear spin. With fill-after off, the icon snaps back to rest when
        // clearAnimation stops it.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_cw_360);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.clear) {
            // Clearing fires the mobile watcher, which hides the clear button and disables Next
            // again.
            mobileInput.setText(null);
        } else if (id == R.id.next) {
            // Loading starts only when sendCode accepted the input and began a request. On
            // rejected input the presenter has already shown a toast, and the screen stays
            // editable.
            if (presenter.sendCode(mobileInput.getText().toString(),
                    captchaInput.getText().toString(), false)) {
                setLoading(true);
            }
        } else if (id == R.id.captcha_image ||
                id == R.id.captcha_load_failed_tip ||
                id == R.id.reload_captcha ||
                id == R.id.img_captcha_refresh) {
            // The image, the failure tip and both reload buttons all route here. loadCaptcha
            // ignores taps while a load is still spinning.
            loadCaptcha();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // === visible for presenter ===

    public void moveToStep2() {
        // The host must be a WeMediaChangeMobileActivity, or this cast throws. The number and
        // captcha are copied as typed before the activity switches to page 2.
        WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
        activity.setNewPhone(mobileInput.getText().toString());
        activity.setImageCaptcha(captchaInput.getText().toString());
        activity.moveTo(2);
    }

    /**
     * isNull true only stops the spinner and leaves the last image or tip showing. Otherwise, code
     * 0 shows the image at url, code 220 starts a fresh load, and any other code swaps the image
     * for the failure tip.
     */
    public void onCaptchaResult(boolean isNull, int code, String url) {
        // Cleared first so the getAnimation() check in loadCaptcha passes again, which the code
        // 220 reload relies on.
        refreshCaptchaButton.clearAnimation();
        if (!isNull) {
            if (code == 0) {
                captchaImage.setImageUrl(url, 4, true);
                captchaImage.setVisibility(View.VISIBLE);
                captchaFailedTip.setVisibility(View.GONE);
            } else if (code == 220) {
                loadCaptcha();
            } else {
                captchaImage.setVisibility(View.GONE);
                captchaFailedTip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadCaptcha() {
        // a running refresh animation means a captcha request is still in flight
        if (refreshCaptchaButton.getAnimation() == null) {
            refreshCaptchaButton.startAnimation(rotateAnimation);
            presenter.loadCaptcha();
        }
    }

    /**
     * Locks every control except the captcha text field while a send is pending.
     */
    public void setLoading(boolean loading) {
        mobileInput.setEnabled(!loading);
        clearButton.setEnabled(!loading);
        captchaImage.setEnabled(!loading);
        captchaFailedTip.setEnabled(!loading);
        reloadCaptchaButton.setEnabled(!loading);
        refreshCaptchaButton.setEnabled(!loading);

        progressLayout.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        // Leaving the loading state defers to updateNextButtonState. Next comes back only if
        // requesting is already false and both fields still qualify.
        if (loading) {
            nextButton.setEnabled(false);
        } else {
            updateNextButtonState();
        }
    }

    private void updateNextButtonState() {
        // While a request is pending, the button is left untouched. This is why the presenter
        // clears requesting before it calls setLoading(false).
        if (!presenter.isRequesting()) {
            String mobile = mobileInput.getText().toString();
            String captcha = captchaInput.getText().toString();
            // Length counts raw characters, spaces included. Eleven digits pass, while the same
            // digits typed with one space (12 characters) keep Next disabled.
            if (!TextUtils.isEmpty(mobile) &&
                    mobile.length() == 11 &&
                    !TextUtils.isEmpty(captcha)) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

}
