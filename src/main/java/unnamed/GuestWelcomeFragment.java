/*
 * Welcome screen shown while a guest account is created, implementing LoginView so the host can
 * show progress, errors and validity. Error display and taps share the isRetrying flag. showError
 * with isRetrying false reveals the settings and retry buttons. A tap on the retry button or the
 * top layer sets the flag, hides the buttons and asks the host UserGuideActivity to retry. Further
 * retry taps are ignored until showError runs again with false.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

@NBSInstrumented
public class GuestWelcomeFragment extends BaseFragment3 implements View.OnClickListener, LoginView {
    private static final String TAG = GuestWelcomeFragment.class.getSimpleName();
    private View rootView;
    private View topLayer;
    private ProgressBar progressBar;
    private TextView errorText;
    private Button setButton;
    private Button retryButton;
    private UserGuideActivity activity;
    boolean isRetrying;
    boolean detached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "uiWelcome";
        rootView = inflater.inflate(R.layout.guide_welcome_layout, container, false);
        topLayer = rootView.findViewById(R.id.top_layer);
        topLayer.setOnClickListener(this);
        // The cast assumes the host is UserGuideActivity; any other host throws ClassCastException
        // here.
        activity = (UserGuideActivity) getActivity();
        errorText = (TextView) rootView.findViewById(com.wellatro.ad.R.id.errorMsg);
        progressBar = (ProgressBar) rootView.findViewById(com.wellatro.ad.R.id.progress);

        setButton = (Button) rootView.findViewById(R.id.btnSet);
        setButton.setOnClickListener(this);
        // Both buttons and the error text start hidden so that only the layout shows until the
        // host reports an error.
        setButton.setVisibility(View.INVISIBLE);

        retryButton = (Button) rootView.findViewById(R.id.btnTryAgain);
        retryButton.setOnClickListener(this);
        retryButton.setVisibility(View.INVISIBLE);

        errorText.setVisibility(View.INVISIBLE);

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logWarning("AdvertisementLog", "Welcome Fragment onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.logWarning("AdvertisementLog", "Welcome Fragment onStop");
    }

    @Override
    public String getText() {
        return ResourceUtils.getStringById(R.string.guest_login_failed);
    }

    @Override
    public void setText(String text) {
        // Hides the progress bar, then shows the text as a final error, which reveals both
        // buttons.
        setEnabled(false);
        showError(text, false);
    }

    @Override
    public boolean isValid() {
        // Validity rests only on the cached account-verified flag.
        return GlobalDataCache.getInstance().isAccountVerified();
    }

    @Override
    public boolean isEnabled() {
        // Being enabled also requires GuideExitHelper.shouldShowGuide to return false.
        return GlobalDataCache.getInstance().isAccountVerified() && !GuideExitHelper.shouldShowGuide();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Before onCreateView the progress bar is null, so the call does nothing.
        if (progressBar != null) {
            if (enabled) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String errorText, boolean isRetrying) {
        // Errors that arrive before the view exists are dropped, since the views are still null.
        if (rootView != null) {
            this.isRetrying = isRetrying;
            this.errorText.setText(errorText);
            this.errorText.setVisibility(View.VISIBLE);
            // Both buttons are hidden first, so an error shown while retrying displays only the
            // message.
            setButton.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
            // Only a final error shows the buttons and records that the error was seen.
            if (!this.isRetrying) {
                setButton.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                AnalyticsTracker.trackErrorShown();
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The settings button acts regardless of isRetrying.
        if (view.getId() == R.id.btnSet) {
            AnalyticsTracker.trackRetryClick();
            SettingsOpener.openWirelessSettings(getActivity());
        } else if ((view.getId() == R.id.top_layer || view.getId() == R.id.btnTryAgain) && !isRetrying) {
            // Reached only for the top layer or the retry button while no retry is running. The
            // flag is set before the host is called, so a double tap starts just one retry.
            AnalyticsTracker.trackRetryClick();
            isRetrying = true;
            setButton.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
            errorText.setVisibility(View.INVISIBLE);
            // A detached fragment has no activity, so the retry is skipped but isRetrying stays
            // set.
            if (getActivity() != null) {
                ((UserGuideActivity) getActivity()).retryCreateGuest();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void clear() {
        // Hands control to the host to launch the home screen; without an activity nothing
        // happens.
        if (getActivity() != null) {
            ((UserGuideActivity) getActivity()).tryToLanchHomeActivity();
        }
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        detached = false;
        super.onAttach(context);
    }
}
