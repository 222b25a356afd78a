/*
 * Shows the version-update guide page and moves on to the home screen through launchHome, either
 * when the user taps the experience-now button or when a self-rescheduling countdown runs out.
 * onCreateView wires the button, starts the countdown and writes two guide flags to GlobalPrefs.
 * Most LoginView methods are empty: isValid reports whether launchHome has run, and isEnabled
 * follows isGuideDisabled.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

public class GuideVersionUpdateFragment extends BaseFragment3 implements LoginView {

    /**
     * Ticks left before the automatic jump. The runnable decrements it on each run and launches
     * home once it drops below zero.
     */
    private int countdown = 2;
    private boolean jumped;

    /**
     * Returns false unconditionally, so isEnabled always reports true.
     */
    public static boolean isGuideDisabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.guide_version_update_layout, container, false);
        ret.findViewById(R.id.guide_version_update_experience_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                launchHome();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Worked trace: the first run (posted with delay 0) takes countdown from 2 to 1, the next
        // run takes it to 0, and the third takes it to -1 and calls launchHome. Each later run is
        // posted with a delay argument of 1000. A null or finishing activity ends the chain
        // without launching, and the runnable never reads jumped.
        Runnable automaticLaunchHome = new Runnable() {
            @Override
            public void run() {
                if (GuideVersionUpdateFragment.this.getActivity() == null
                        || GuideVersionUpdateFragment.this.getActivity().isFinishing()) {
                    return;
                }
                --countdown;

                if (countdown < 0) {
                    launchHome();
                    return;
                }

                BackgroundExecutor.postDelayed(GuideVersionUpdateFragment.this.getActivity(), this, 1000);
            }
        };
        BackgroundExecutor.postDelayed(getActivity(), automaticLaunchHome, 0);

        GlobalPrefs.getInstance().setTabFmGuideNeedShow(true);
        GlobalPrefs.getInstance().setGuideNeedShowFm(false);
        return ret;
    }

    @Override
    public void setText(String text) {

    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public boolean isValid() {
        return jumped;
    }

    @Override
    public boolean isEnabled() {
        return !isGuideDisabled();
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void showError(String errorMsg, boolean isError) {

    }

    @Override
    public void clear() {

    }

    private void launchHome() {
        try {
            // Set before the activity call, so isValid turns true even if the host is not a
            // UserGuideActivity or the call throws; any exception is swallowed.
            jumped = true;
            if (getActivity() instanceof UserGuideActivity) {
                ((UserGuideActivity) getActivity()).tryToLanchHomeActivity();
            }
        } catch (Exception ignore) {
        }
    }
}
