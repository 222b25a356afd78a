/*
 * Shows a non-cancelable privacy consent dialog with disagree and agree buttons and a summary text
 * whose links respond to taps. showIfNeeded checks TAG so the dialog is not stacked, and the show
 * override tracks the impression before the fragment manager shows it. Agree tracks the click,
 * writes guide flag 1, dismisses and calls listener.onAgree. Disagree dismisses and calls
 * listener.onDisagree without tracking. The listener is optional and has to be set before a button
 * is tapped for the outcome to reach the caller.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.news.R;

@NBSInstrumented
public class PrivacyDialogFragment extends DialogFragment implements View.OnClickListener {
    private PrivacyDialogListener listener;
    /**
     * Last choice made through the buttons: true after agree, false after disagree.
     */
    private boolean agreed;

    /**
     * Attaches an empty arguments Bundle; this class reads nothing from it.
     */
    public static PrivacyDialogFragment newInstance() {
        Bundle args = new Bundle();
        PrivacyDialogFragment privacyDialogFragment = new PrivacyDialogFragment();
        privacyDialogFragment.setArguments(args);
        return privacyDialogFragment;
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_privacy_dialog, container, false);
        NBSTraceEngine.exitMethod();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button ids come from the com.wellatro.ad R class rather than this module's R, and
        // onClick compares against those same ids.
        view.findViewById(com.wellatro.ad.R.id.txv_left_btn).setOnClickListener(this);
        view.findViewById(com.wellatro.ad.R.id.txv_right_btn).setOnClickListener(this);

        TextView tv = (TextView) view.findViewById(R.id.summary);
        HtmlLinkHelper.applyHtmlLinks(tv, getActivity(), true );
        // LinkMovementMethod makes link spans in the summary respond to taps; without it they
        // would render but not react.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
            dialog.setCanceledOnTouchOutside(false);
        }
        // Back presses and outside touches do not cancel the dialog, so the user has to pick one
        // of the two buttons.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Tracking runs before super.show, so the impression is counted even if showing then
        // throws.
        Analytics.trackEvent(null, "privacy", "show");
        AnalyticsTracker.trackPrivacyShow();
        super.show(manager, tag);
    }

    public void showIfNeeded(FragmentActivity context) {
        if (context != null && context.getSupportFragmentManager() != null && context.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            show(context.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss can throw, for example once state has been saved. The exception is logged
        // instead of propagated, so the listener call after dismiss still runs.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == com.wellatro.ad.R.id.txv_left_btn) {
            handleDisagree();
        } else if (id == com.wellatro.ad.R.id.txv_right_btn) {
            handleAgree();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleDisagree() {
        agreed = false;
        dismiss();
        if (listener != null) {
            listener.onDisagree();
        }
    }

    private void handleAgree() {
        AnalyticsTracker.trackPrivacyClick("yes");
        Analytics.trackEvent(null, "privacy", "yes");
        agreed = true;
        // Guide flag 1 is written before the dismissal and before onAgree is called.
        GuideFlagSettings.getInstance().setGuideFlag(1);
        dismiss();
        if (listener != null) {
            listener.onAgree();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

    private final static String TAG = "PrivacyDialog";

    public interface PrivacyDialogListener {
        void onDisagree();

        void onAgree();
    }
}
