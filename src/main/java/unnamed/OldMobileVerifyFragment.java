/*
 * Verifies an existing mobile number by code. The user enters the number, taps the get-code button
 * so OldMobileVerifyPresenter sends a code, types that code and taps Next. A successful
 * verification stores the number on the host activity as the old phone and switches the activity
 * to page 1. A countdown timer drives the get-code button, and the presenter resets it when a send
 * fails. The Next button follows the presenter's requesting flag, as in the other steps.
 */
package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

@NBSInstrumented
public class OldMobileVerifyFragment extends BaseFragment2 implements View.OnClickListener {
    private EditText mobileInput;
    private View clearButton;
    private EditText captchaInput;
    private TextView getCaptchaButton;
    private View progressLayout;
    private View nextButton;
    /**
     * Created in initViews but started only after a send is accepted. Cancelled in onDestroyView
     * and by resetCaptchaTimer.
     */
    private CountDownTimer countDownTimer;
    private OldMobileVerifyPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_mobile_verify, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before initViews, because the text watchers call updateNextButtonState, which
        // reads isRequesting.
        presenter = new OldMobileVerifyPresenter(this);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initViews(View view) {
        mobileInput = (EditText) view.findViewById(R.id.login_mobile);
        captchaInput = (EditText) view.findViewById(R.id.captcha);
        clearButton = view.findViewById(R.id.clear);
        getCaptchaButton = (TextView) view.findViewById(R.id.get_captcha);
        nextButton = view.findViewById(R.id.next);
        progressLayout = view.findViewById(R.id.progressBar_layout);

        clearButton.setVisibility(View.INVISIBLE);
        // Initial state is set directly rather than through setLoading: the code button is
        // enabled, Next is disabled and the spinner is hidden.
        setCaptchaButtonState(true);
        nextButton.setEnabled(false);
        progressLayout.setVisibility(View.INVISIBLE);

        getCaptchaButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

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

        countDownTimer = ActivityLauncher.createCountDownTimer(getCaptchaButton);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.clear) {
            mobileInput.setText(null);
        } else if (id == R.id.get_captcha) {
            // The button is greyed and the countdown started only when the presenter accepted the
            // number. An invalid number, or a verification still pending, leaves the button
            // clickable with no toast.
            if (presenter.sendOldMobileCode(mobileInput.getText().toString())) {
                setCaptchaButtonState(false);
                countDownTimer.start();
            }
        } else if (id == R.id.next) {
            if (presenter.verifyOldMobileCode(mobileInput.getText().toString(),
                    captchaInput.getText().toString())) {
                setLoading(true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // === visible for presenter ===

    public void moveToStep2() {
        // Unlike the new-number step, only the number is copied to the activity, with its spaces
        // as typed, and the activity goes to page 1.
        WeMediaChangeMobileActivity activity = (WeMediaChangeMobileActivity) getActivity();
        activity.setOldPhone(mobileInput.getText().toString());
        activity.moveTo(1);
    }

    /**
     * Called by the presenter when a send fails, so the user can ask for a code again without
     * waiting out the countdown.
     */
    public void resetCaptchaTimer() {
        countDownTimer.cancel();
        setCaptchaButtonState(true);
    }

    public void setLoading(boolean loading) {
        // Loading locks the number field, the clear button and the code field; the get-code button
        // is left as it is.
        if (loading) {
            nextButton.setEnabled(false);
            mobileInput.setEnabled(false);
            clearButton.setEnabled(false);
            captchaInput.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            // Next is re-evaluated first. Both verify callbacks clear requesting before calling
            // this, otherwise the check would be skipped.
            updateNextButtonState();
            mobileInput.setEnabled(true);
            clearButton.setEnabled(true);
            captchaInput.setEnabled(true);
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateNextButtonState() {
        if (!presenter.isRequesting()) {
            // For example, 13 characters typed with two spaces count as 11 here, while the
            // new-number step would count all 13.
            String mobile = mobileInput.getText().toString().replace(" ", "");
            String captcha = captchaInput.getText().toString();
            // Exactly 11 characters once spaces are removed, plus a non-empty code enable Next.
            if (!TextUtils.isEmpty(mobile) &&
                    mobile.length() == 11 &&
                    !TextUtils.isEmpty(captcha)) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Always resets the label to the get-code hint. When enabled, the colour follows
     * NightModeManager's day or night choice; when disabled, it is grey.
     */
    private void setCaptchaButtonState(boolean enable) {
        getCaptchaButton.setEnabled(enable);
        getCaptchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        if (enable) {
            if (NightModeManager.getInstance().isNightMode()) {
                getCaptchaButton.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
            } else {
                getCaptchaButton.setTextColor(getResources().getColor(R.color.login_txt_color));
            }
        } else {
            getCaptchaButton.setTextColor(getResources().getColor(R.color.text_grey));
            getCaptchaButton.setEnabled(false);
        }
    }
}
