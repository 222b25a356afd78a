/*
 * The view builds its two presenters in onViewCreated and asks for a captcha at once. The next
 * button strips spaces from the number and asks codePresenter for an unconfirmed code. The
 * presenters answer through the two contract views. onCodeSent and onCodeRejected hide the
 * progress layout and build a BindMobileInfo from the number and captcha of the last click.
 * Subclasses can change the login position and the two step hooks.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * The first step of binding a mobile: the number and the image captcha ask for the SMS code. Once
 * the code is sent the listener gets the number and captcha; a number bound to another account is
 * taken over only after the user confirms.
 */
public class MobileBindFragment extends BaseFragment2 implements View.OnClickListener,
        ChangeBindMobileStep1Contract.ChangeBindMobileStep1View, MobileCodeContract.MobileCodeView {
    /**
     * The argument key under which newInstance stores whether the real-name tip is shown.
     */
    private static final String ARG_NEED_REAL_NAME = "need_real_name";
    private MobileBindListener listener;
    private EditText mobileEdit;
    private EditText captchaEdit;
    private YdNetworkImageView captchaImage;
    private View progressLayout;
    private ChangeBindMobileStep1Contract.ChangeBindMobileStep1Presenter captchaPresenter;
    private MobileCodeContract.MobileCodePresenter codePresenter;
    /**
     * mobile and captcha hold the values from the last next click; buildInfo and the confirm
     * dialog reuse them, so a confirmed retry sends the same number and captcha even if the fields
     * have changed since.
     */
    private String mobile;
    private String captcha;

    public static MobileBindFragment newInstance(boolean needRealName) {
        MobileBindFragment fragment = new MobileBindFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEED_REAL_NAME, needRealName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(MobileBindListener listener) {
        this.listener = listener;
    }

    /** The login position the code requests are reported with; null counts as unknown. */
    protected String getLoginPosition() {
        // It is read once, in onViewCreated, when the code presenter is made, so an override must
        // not depend on later state.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_mobile_bind_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments count as no real-name requirement, so the tip stays hidden.
        boolean needRealName = getArguments() != null && getArguments().getBoolean(ARG_NEED_REAL_NAME);
        view.findViewById(R.id.mobile_bind_real_name_tip).setVisibility(needRealName ? View.VISIBLE : View.GONE);
        mobileEdit = (EditText) view.findViewById(R.id.mobile_bind_mobile_edit);
        captchaEdit = (EditText) view.findViewById(R.id.mobile_bind_captcha_edit);
        captchaImage = (YdNetworkImageView) view.findViewById(R.id.mobile_bind_captcha_image);
        captchaImage.setOnClickListener(this);
        progressLayout = view.findViewById(R.id.mobile_bind_progress);
        // It stays hidden until showLoading; onCodeSent and onCodeRejected hide it again.
        progressLayout.setVisibility(View.GONE);
        view.findViewById(R.id.mobile_bind_next_button).setOnClickListener(this);
        captchaPresenter = new ChangeBindMobileCaptchaPresenter(this);
        codePresenter = new MobileCodeSender(this, getLoginPosition());
        // A captcha is loaded as soon as the view exists; tapping the image loads a new one.
        captchaPresenter.loadCaptcha();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mobile_bind_captcha_image) {
            captchaPresenter.loadCaptcha();
        } else if (v.getId() == R.id.mobile_bind_next_button) {
            // Spaces are removed, so a number typed as "138 0013 8000" is sent as "13800138000".
            mobile = mobileEdit.getText().toString().replace(" ", "");
            captcha = captchaEdit.getText().toString();
            // false marks the first, unconfirmed request; only the takeover dialog sends true.
            codePresenter.requestBindCode(mobile, captcha, false);
        }
    }

    @Override
    public void showCaptchaLoading() {
    }

    @Override
    public void showCaptcha(CaptchaResponse response) {
        // Only a code-0 answer replaces the image; any other answer leaves the previous captcha
        // showing.
        if (response.getCode() == 0) {
            captchaImage.setImageUrl(response.getImageUrl(), 4, true);
        }
    }

    @Override
    public void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String content) {
        ToastUtil2.show(content, false);
    }

    @Override
    public void onCodeSent(BindMobileResponse response) {
        progressLayout.setVisibility(View.GONE);
        // The server's code and message are shown whatever the outcome.
        ActivityLauncher.showMessage(response.getCode(), response.getMessage());
        if (response.getCode() == 0) {
            onStep1Success(buildInfo(null));
        } else {
            // Any nonzero code loads a new captcha image for the user's next try.
            captchaPresenter.loadCaptcha();
        }
    }

    /** The number belongs to another account (error 246); the message names that account. */
    @Override
    public void onCodeRejected(BindMobileResponse response) {
        progressLayout.setVisibility(View.GONE);
        // The answer's message becomes the other account's name in the info passed on.
        onBoundToOtherAccount(buildInfo(response.getMessage()));
    }

    private BindMobileInfo buildInfo(String otherAccount) {
        return new BindMobileInfo.Builder()
                .setMobile(mobile)
                .setImageCaptcha(captcha)
                .setOtherBindAccName(otherAccount)
                .build();
    }

    /**
     * This is a hook for subclasses; by default it passes the info to the listener, and the info
     * is dropped when no listener is set.
     */
    protected void onStep1Success(BindMobileInfo info) {
        if (listener != null) {
            listener.onBindMobileStep1Success(info);
        }
    }

    /** Asks whether to take the number over; on yes the code is asked for again, confirmed. */
    protected void onBoundToOtherAccount(BindMobileInfo info) {
        BindMobileDialogs.showConfirmDialog(getContext(), getString(R.string.bind_mobile_taken_confirm),
                new BindMobileDialogs.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // It sends the same number and captcha as the rejected request, now with
                        // the takeover confirmed.
                        codePresenter.requestBindCode(mobile, captcha, true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this view from the code presenter when the views are destroyed.
        codePresenter.detachView();
    }

    public interface MobileBindListener {
        void onBindMobileStep1Success(BindMobileInfo info);
    }
}
