/*
 * Last screen of the number change. It shows the new number, takes the code sent to it, and lets
 * ChangeMobileStep2Presenter verify that code or request another. newInstance writes three
 * arguments that the presenter's constructor reads back by the same keys. The resend countdown
 * starts as soon as the views are built and is cancelled in onDestroyView. On successful
 * verification, the presenter calls exitFlow, which finishes the host activity.
 */
package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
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

@NBSInstrumented
public class ChangeMobileStep2Fragment extends BaseFragment2 implements View.OnClickListener {
    private EditText captchaInput;
    private TextView resendText;
    private View doneButton;
    private View progressLayout;
    private ChangeMobileStep2Presenter presenter;
    /**
     * Built by ActivityLauncher.createCountDownTimer around resendText. Cancelled in onDestroyView
     * so it stops once the view is torn down.
     */
    private CountDownTimer countDownTimer;

    public static ChangeMobileStep2Fragment newInstance(String oldPhone,
                                                        String newPhone,
                                                        String imageCaptcha) {
        ChangeMobileStep2Fragment fragment = new ChangeMobileStep2Fragment();
        Bundle args = new Bundle();
        args.putString("old_phone", oldPhone);
        args.putString("new_phone", newPhone);
        args.putString("image_captcha", imageCaptcha);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_mobile_step2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Presenter first: setLoading(false) in initViews reads isRequesting, and the phone label
        // needs getNewPhone.
        presenter = new ChangeMobileStep2Presenter(this);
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
        captchaInput = (EditText) view.findViewById(R.id.captcha);
        resendText = (TextView) view.findViewById(R.id.resendcode);
        doneButton = view.findViewById(R.id.done);
        progressLayout = view.findViewById(R.id.progressBar_layout);

        countDownTimer = ActivityLauncher.createCountDownTimer(resendText);
        // Started immediately on entering the screen, without a resend request of its own.
        countDownTimer.start();
        setLoading(false);
        resendText.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButton();
            }
        });

        TextView tipText = (TextView) view.findViewById(R.id.tip);
        // The string resource is parsed as HTML, so markup inside it is rendered rather than shown
        // literally.
        tipText.setText(Html.fromHtml(getString(R.string.verify_code_been_sent_to)));

        String newPhone = presenter.getNewPhone();
        // With no new number in the arguments, the phone label keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(newPhone)) {
            TextView phoneText = (TextView) view.findViewById(R.id.phone);
            phoneText.setText("+86 " + newPhone);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.resendcode) {
            // The resend goes out and the countdown restarts without consulting isRequesting or
            // any result from the presenter.
            presenter.resendCode();
            countDownTimer.start();
        } else if (id == R.id.done) {
            // Loading is entered only when verifyCode accepted the code and started a request.
            if (presenter.verifyCode(captchaInput.getText().toString())) {
                setLoading(true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // === visible for presenter ===

    public void exitFlow() {
        getActivity().finish();
    }

    public void setLoading(boolean loading) {
        progressLayout.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        // Leaving loading re-runs updateDoneButton, which changes nothing while the presenter
        // still reports requesting.
        if (loading) {
            doneButton.setEnabled(false);
        } else {
            updateDoneButton();
        }
    }

    private void updateDoneButton() {
        // Done enables for any non-empty code. The 4-character minimum is enforced only by
        // verifyCode, with a toast.
        if (!presenter.isRequesting()) {
            String captcha = captchaInput.getText().toString();
            if (!TextUtils.isEmpty(captcha)) {
                doneButton.setEnabled(true);
            } else {
                doneButton.setEnabled(false);
            }
        }
    }
}
