/*
 * Base for the confirmation tips shown during mobile binding. It inflates one shared layout, reads
 * a serialized BindMobileInfo and an entry-point string from the arguments, and finds the text
 * views and buttons. Subclasses supply the wording and the right button's action. All clicks go
 * through one handler: the close icon ends the flow, the left button defers to a BindTipListener
 * or ends the flow, and the right button calls the abstract hook. Ending the flow reports failure
 * to the finish listener when one is set; otherwise it closes the hosting activity with a
 * slide-out animation.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

@NBSInstrumented
public abstract class BindMobileTipFragment extends BaseFragment2 implements View.OnClickListener {
    protected TextView leftButton;
    protected TextView rightButton;
    protected View closeButton;
    protected TextView tipText1;
    protected TextView accountText;
    protected TextView tipText2;
    /**
     * Null when the arguments lack it; the getters below then return empty strings instead of
     * dereferencing it.
     */
    protected BindMobileInfo bindMobileInfo;
    protected String startBindFrom;
    private FrameLayout progressLayout;
    /**
     * Optional; when set, finishFlow reports to it instead of closing the activity.
     */
    protected BindMobileFinishListener presenter;
    protected BindTipListener listener;

    public void setPresenter(BindMobileFinishListener presenter) {
        this.presenter = presenter;
    }

    public void setListener(BindTipListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.light_mobile_bind_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the views are set up. Subclasses that override onViewCreated
        // must call this first, so both the data and the view fields are ready.
        readArguments();
        initViews(view);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            bindMobileInfo = (BindMobileInfo) args.getSerializable("bind_mobile_info");
            startBindFrom = args.getString("startbindfrom");
        }
    }

    protected void initViews(View view) {
        closeButton = view.findViewById(R.id.ImageClose);
        closeButton.setOnClickListener(this);

        tipText1 = (TextView) view.findViewById(R.id.bind_tip1);
        accountText = (TextView) view.findViewById(R.id.bind_account);
        tipText2 = (TextView) view.findViewById(R.id.bind_tip2);
        leftButton = (TextView) view.findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) view
                .findViewById(R.id.right_button);
        rightButton.setOnClickListener(this);
        progressLayout = (FrameLayout) view.findViewById(R.id.progressBar_layout);

        // The progress overlay starts hidden.
        hideProgress();
    }

    protected void showProgress() {
        hideProgress();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole dispatch, so a new branch must not return
        // early or the exit call is skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.ImageClose) {
            finishFlow();
        } else if (id == R.id.left_button) {
            onLeftButtonClick();
        } else if (id == R.id.right_button) {
            onRightButtonClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void onLeftButtonClick() {
        if (listener != null) {
            // A listener takes over the give-up action completely; only without one does the
            // button end the flow.
            listener.bindTipGiveUpBindCurrentNewMobile();
        } else {
            finishFlow();
        }
    }

    protected void finishFlow() {
        if (presenter != null) {
            // false tells the finish listener the binding did not complete; with no listener and
            // no attached activity, nothing happens.
            presenter.onBindMobileFinish(false);
        } else if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.stay,
                    R.anim.slide_out_right);
        }
    }

    public abstract void onRightButtonClick();

    protected String getOtherAccountName() {
        // Each getter shields subclasses from a missing BindMobileInfo, so text setup can run even
        // when the arguments lack it.
        return bindMobileInfo == null ? "" : bindMobileInfo.getOtherBindAccName();
    }

    protected String getMobileNumber() {
        return bindMobileInfo == null ? "" : bindMobileInfo.getMobileNumber();
    }

    protected String getImageCaptcha() {
        return bindMobileInfo == null ? "" : bindMobileInfo.getImageCaptcha();
    }

    public interface BindTipListener {
        void bindTipContinueBindNewMobile(BindMobileInfo bindMobileInfo);

        void bindTipGiveUpBindCurrentNewMobile();
    }
}
