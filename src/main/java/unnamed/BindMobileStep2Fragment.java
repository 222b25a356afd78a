/*
 * Runs the SMS code step of binding a mobile. It reads a BindMobileInfo from its arguments, builds
 * its own code and bind presenters and acts as the view for both. A resend tap asks the code
 * presenter for a code. A submit tap sends the number, the typed code and the token to the bind
 * presenter, whose start and response callbacks show and hide the progress layout. showLoading
 * disables resend until a send fails or the countdown takes over, and a successful bind tells the
 * listener, if one is set, true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * The code step of binding a mobile: the SMS code sent to the number binds it. When the number was
 * taken over from another account the code is first asked for again, confirmed.
 */
public class BindMobileStep2Fragment extends BaseFragment2 implements View.OnClickListener,
        BindMobileContract.BindMobileView, MobileCodeContract.MobileCodeView {
    /**
     * Shared with subclasses' factories so they store the info under the key onViewCreated reads.
     */
    protected static final String ARG_INFO = "bind_mobile_info";
    private BindMobileFinishListener listener;
    private BindMobileInfo info;
    private EditText codeEdit;
    private TextView resendText;
    private View progressLayout;
    private CountDownTimer countDownTimer;
    private MobileCodeContract.MobileCodePresenter codePresenter;
    private BindMobileContract.BindMobilePresenter bindPresenter;
    /**
     * True when the info names another account holding the number; it goes out as the
     * second-confirm flag of every code request.
     */
    private boolean takeOver;

    public static BindMobileStep2Fragment newInstance(BindMobileInfo info) {
        BindMobileStep2Fragment fragment = new BindMobileStep2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(BindMobileFinishListener listener) {
        this.listener = listener;
    }

    /** The login position the requests are reported with; null counts as unknown. */
    protected String getLoginPosition() {
        // Read when the presenters are built in onViewCreated; BindTipFragment overrides it to
        // return the start position from its arguments.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_mobile_bind_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or info fall back to an empty BindMobileInfo, so the code below never
        // dereferences a null info.
        info = getArguments() != null ? (BindMobileInfo) getArguments().getSerializable(ARG_INFO) : null;
        if (info == null) {
            info = new BindMobileInfo.Builder().build();
        }
        takeOver = !TextUtils.isEmpty(info.getOtherBindAccName());
        ((TextView) view.findViewById(R.id.mobile_bind_code_mobile)).setText(info.getMobileNumber());
        codeEdit = (EditText) view.findViewById(R.id.mobile_bind_code_edit);
        resendText = (TextView) view.findViewById(R.id.mobile_bind_resend);
        resendText.setOnClickListener(this);
        view.findViewById(R.id.mobile_bind_submit).setOnClickListener(this);
        progressLayout = view.findViewById(R.id.mobile_bind_code_progress);
        progressLayout.setVisibility(View.GONE);
        countDownTimer = ActivityLauncher.createCountDownTimer(resendText);
        codePresenter = new MobileCodeSender(this, getLoginPosition());
        bindPresenter = new BindMobileController(this, getLoginPosition());
        // For a takeover a confirmed code is requested at once; otherwise only the resend
        // countdown starts, with no request.
        if (takeOver) {
            requestCode();
        } else {
            countDownTimer.start();
        }
    }

    private void requestCode() {
        codePresenter.requestBindCode(info.getMobileNumber(), info.getImageCaptcha(), takeOver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mobile_bind_resend) {
            requestCode();
        } else if (v.getId() == R.id.mobile_bind_submit) {
            bindPresenter.bindMobileWithCode(info.getMobileNumber(), codeEdit.getText().toString(), info.getToken());
        }
    }

    @Override
    public void showLoading() {
        resendText.setEnabled(false);
    }

    @Override
    public void onCodeSent(BindMobileResponse response) {
        // The message shows whatever the code; code 0 starts the countdown, and any other code
        // re-enables resend for another tap.
        ActivityLauncher.showMessage(response.getCode(), response.getMessage());
        if (response.getCode() == 0) {
            countDownTimer.start();
        } else {
            resendText.setEnabled(true);
        }
    }

    @Override
    public void onCodeRejected(BindMobileResponse response) {
        resendText.setEnabled(true);
        showError(response.getMessage());
    }

    @Override
    public void showToast(String content) {
        ToastUtil2.show(content, false);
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
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindResponse(BindMobileStep2Response response) {
        progressLayout.setVisibility(View.GONE);
        // Only code 0 counts as bound and reaches the listener; on failure a toast shows and the
        // screen stays for another try.
        if (response.getCode() == 0) {
            BindMobileDialogs.showBindSuccess(response);
            if (listener != null) {
                listener.onBindMobileFinish(true);
            }
        } else {
            BindMobileDialogs.showBindFailure(response);
        }
    }

    @Override
    public void onBindError(BindMobileStep2Response response) {
        progressLayout.setVisibility(View.GONE);
        BindMobileDialogs.showBindFailure(response);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the timer from touching resendText after the view is gone, and both
        // presenters, given this fragment as their view, are detached.
        countDownTimer.cancel();
        codePresenter.detachView();
        bindPresenter.detachView();
    }
}
