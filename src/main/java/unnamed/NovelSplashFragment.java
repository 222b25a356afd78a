/*
 * Shows a short splash that leads from the user guide to the home screen, either on a tap or when
 * a countdown runs out. Creating the view starts the countdown, marks the splash as seen and arms
 * the novel guide layer for the next home screen. navigated records that home was requested and is
 * what isValid reports. Most LoginView methods are empty, and isEnabled always returns true
 * because isOldVersion always returns false.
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
import com.wellatro.nightmode.widget.YdTextView;

public class NovelSplashFragment extends BaseFragment3 implements LoginView {
    private boolean navigated;
    /**
     * Ticks run at 0, 1 and 2 seconds, taking the value to 1, 0 and -1, so home opens about 2
     * seconds after the view is created.
     */
    private int countdown = 2;

    public static boolean isOldVersion() {
        int versionCode = KeyValueStore.getInt("oldVersionCode");
        // 条件成立与否都返回 false
        if (GlobalPrefs.getInstance().isShowNovelSplash() && versionCode != 0 && versionCode < 53201) {
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_splash, container, false);

        YdTextView goNovel = (YdTextView) view.findViewById(R.id.go_novel);
        goNovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                goToHome();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Ticks stop for good once the activity is gone or finishing, and no further tick
                // is scheduled then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    countdown--;
                    if (countdown < 0) {
                        goToHome();
                    } else {
                        BackgroundExecutor.postDelayed(getActivity(), this, 1000L);
                    }
                }
            }
        };
        // The first tick is posted with no delay, so the countdown starts right away.
        BackgroundExecutor.postDelayed(getActivity(), runnable, 0L);
        GlobalPrefs.getInstance().disableNovelSplash();
        // Turns on the preference that showNovelGuide checks, so the guide layer appears once
        // after this splash.
        GlobalPrefs.getInstance().setShowNovelGuideLayer(true);
        return view;
    }

    private void goToHome() {
        // The flag is set even when the host is not a UserGuideActivity and nothing is launched.
        navigated = true;
        if (getActivity() instanceof UserGuideActivity) {
            ((UserGuideActivity) getActivity()).tryToLanchHomeActivity();
        }
    }

    @Override
    public boolean isValid() {
        return navigated;
    }

    @Override
    public void showError(String error, boolean error1) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public boolean isEnabled() {
        // Because isOldVersion always returns false, this is always true.
        return !isOldVersion();
    }

    @Override
    public void setText(String text) {
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void clear() {
    }
}
