/*
 * Hosts the sliding splash screen in its own activity. It closes when the splash finishes, or when
 * a timed check finds the splash view ready. onCreate posts the view setup to the handler, then
 * posts a 2-second SplashTimeoutTask on the same handler, and checkAndClose either closes or
 * re-arms that task every second. closeActivity records the close time, clears the splash prefs
 * and finishes with RESULT_OK. The static launchers either show the splash inside a caller's
 * activity or start this activity for a push-triggered splash.
 */
package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ad.R;

import java.lang.ref.WeakReference;

import unnamed.BackHandledFragment;
import unnamed.EventRegistry;
import unnamed.LogWrapper;
import unnamed.SlideSplashCallback;
import unnamed.SlideSplashView;
import unnamed.SplashFragment;
import unnamed.SplashPrefs;

@NBSInstrumented
public class SplashActivity extends FragmentActivity {
    public NBSTraceUnit _nbs_trace;
    private SlideSplashView splashView;
    private final Handler handler = new Handler();
    private long startTime;
    /**
     * The default of 2 survives only when there is no launch intent. With an intent, a missing
     * extra becomes 1.
     */
    private int sessionType = 2;
    private boolean isPushSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        LogWrapper.logError("AdvertisementLog", "SplashActivity onCreate.");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_guide_layout);
        EventRegistry.getInstance().register(this);
        // Setup is queued on the same handler before the timeout task, so splashView is assigned
        // before checkAndClose reads it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                if (intent != null) {
                    sessionType = intent.getIntExtra("session_type", 1);
                    isPushSplash = intent.getBooleanExtra("is_push_splash", false);
                }
                splashView = new SlideSplashView(SplashActivity.this);
                splashView.setSessionType(sessionType);
                splashView.setPushSplash(isPushSplash);
                splashView.setCallback(new SlideSplashCallback.OnFinish() {
                    @Override
                    public void onFinish() {
                        closeActivity();
                    }
                });
                splashView.show();
                LogWrapper.logError("AdvertisementLog", "machine start.");
            }
        });

        // The first readiness check runs 2000 ms after creation.
        handler.postDelayed(new SplashTimeoutTask(this), 2000);
        NBSTraceEngine.exitMethod();
    }

    private void checkAndClose() {
        // Keeps polling while the view is not ready. For example, if the view becomes ready at 3.5
        // s, the checks at 2 s and 3 s re-arm and the check at 4 s closes.
        if (splashView.isReady()) {
            closeActivity();
        } else {
            handler.postDelayed(new SplashTimeoutTask(this), 1000);
        }
    }

    private void closeActivity() {
        // Saves the close time before clearing the other splash prefs. It then finishes with
        // RESULT_OK using the hold and slide_out_right animations.
        long now = System.currentTimeMillis();
        SplashPrefs.saveCloseTime(now);
        SplashPrefs.clear();
        LogWrapper.logError("AdvertisementLog", "SplashActivity closeActivity.");
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // startTime is reset on every resume, so onPause and onStop log the time since the latest
        // resume, not since creation.
        startTime = System.currentTimeMillis();
        LogWrapper.logError("AdvertisementLog", "SplashActivity onResume.");
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        long duration = System.currentTimeMillis() - startTime;
        LogWrapper.logError("AdvertisementLog", "SplashActivity onStop." + duration + "ms.");
    }

    @Override
    protected void onPause() {
        super.onPause();
        long duration = System.currentTimeMillis() - startTime;
        LogWrapper.logError("AdvertisementLog", "SplashActivity onPause." + duration + "ms.");
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        // A SplashFragment in the container gets the back press first. The default back handling
        // then runs in every case.
        if (currentFragment instanceof SplashFragment) {
            ((BackHandledFragment) currentFragment).onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventRegistry.getInstance().unregister(this);
        // A null token removes every pending task, including a re-armed SplashTimeoutTask, so none
        // of them fires after destroy.
        handler.removeCallbacksAndMessages(null);
        // splashView is still null if the activity is destroyed before the posted setup has run.
        if (splashView != null) {
            splashView.release();
        }
    }

    static final class SplashTimeoutTask implements Runnable {
        /**
         * Held weakly so that a pending delayed task does not keep a finished activity reachable.
         * If the reference has been cleared, run does nothing.
         */
        private final WeakReference<SplashActivity> activityRef;

        private SplashTimeoutTask(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.checkAndClose();
            }
        }
    }

    /**
     * Shows the splash inside the caller's activity with session type 1 and no push flag, without
     * starting this activity. Nothing in this class releases the returned view.
     */
    public static SlideSplashView launchSplashForStartup(FragmentActivity activity,
                                                 SlideSplashCallback.OnFinish callback) {
        SlideSplashView controller = new SlideSplashView(activity);
        controller.setSessionType(1);
        controller.setPushSplash(false);
        controller.setCallback(callback);
        controller.show();
        return controller;
    }

    public static void launchSplashForPush(Activity activity) {
        // The caller can recognise the return by request code 1 together with RESULT_OK from
        // closeActivity. The zero transitions make the switch instant.
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("session_type", 1);
        intent.putExtra("is_push_splash", true);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Event registration ends as soon as the window gains focus, and onDestroy unregisters
        // again.
        if (hasFocus) {
            EventRegistry.getInstance().unregister(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

}
