/*
 * Shows one configured splash ad in a fragment and closes after a duration derived from the
 * config. onCreate reads the SplashScreenConfig and a test flag from the launch intent and picks
 * the display time. It then either closes at once, or hosts a SplashFragment driven by a
 * SlideSplashView while a main-thread timer closes the activity when the time is up. Both the
 * view's finish callback and that timer lead to closeActivity, which marks the ad closed and
 * returns RESULT_OK. onDestroy cancels the timer and releases the view.
 */
package com.wellatro.ad.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ad.R;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.ui.BaseActivity;

import unnamed.BackHandledFragment;
import unnamed.EventRegistry;
import unnamed.LogWrapper;
import unnamed.SlideSplashCallback;
import unnamed.SlideSplashView;
import unnamed.SplashFragment;
import unnamed.SplashPrefs;

@NBSInstrumented
public class SplashAdActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler handler = new Handler();
    private SlideSplashView adController;

    /**
     * The base activity's translucent bar, toolbar and swipe-back are all switched off for this
     * screen.
     */
    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // requestFeature must run before any content is set, so it comes before super.onCreate and
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_guide_layout);
        EventRegistry.getInstance().register(this);

        Intent intent = getIntent();
        // When the config extra is absent, everything below is skipped and the activity is not
        // closed here.
        SplashScreenConfig config = (SplashScreenConfig) intent.getSerializableExtra("splashConfig");
        boolean callByTest = intent.getBooleanExtra("test", false);

        // Duration is in ms. Test mode uses the ad duration as is. Otherwise, template 16 with a
        // local image or template 36 with a local video uses the splash duration. Any other config
        // with a local image uses the ad duration capped at 3000 (5000 becomes 3000, 2000 stays
        // 2000). Anything else gets 0.
        long duration = 0;
        if (config != null) {
            if (callByTest) {
                // test mode
                duration = config.getAdDuration();
            } else {
                // service mode
                if (config.getTemplate() == 16 && !TextUtils.isEmpty(config.getLocalImageFilePath())) {
                    duration = config.getSplashDuration();
                } else if (config.getTemplate() == 36 && !TextUtils.isEmpty(config.getVideoLocalPath())) {
                    // 开屏视频
                    duration = config.getSplashDuration();
                } else if (!TextUtils.isEmpty(config.getLocalImageFilePath())) {
                    // 开屏图片
                    duration = (config.getAdDuration() > 3000) ? 3000 : config.getAdDuration(); // max 3s
                } else {
                    duration = 0L;
                }
            }

            try {
                // A zero or negative duration closes right away without showing anything.
                if (duration > 0) {
                    adController = new SlideSplashView(this);
                    adController.setSessionType(config.session);
                    adController.setCallback(new SlideSplashCallback.OnFinish() {
                        @Override
                        public void onFinish() {
                            closeActivity();
                        }
                    });
                    SplashFragment fragment1 = SplashFragment.newInstance(config, adController, duration);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container1, fragment1).commit();
                    // Closes after the full duration even if the view never calls back. Whichever
                    // comes first, this timer or the callback, finishes the activity.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeActivity();
                        }
                    }, duration);
                } else {
                    closeActivity();
                }
            } catch (IllegalStateException ex) {
                LogWrapper.logDebug("AdvertisementLog", String.valueOf(ex.getMessage()));
                ex.printStackTrace();
                closeActivity();
            }
        }
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        // A SplashFragment in the container gets the back press first, then the default handling
        // runs regardless.
        if (currentFragment instanceof SplashFragment) {
            ((BackHandledFragment) currentFragment).onBackPressed();
        }
        super.onBackPressed();
    }

    private void closeActivity() {
        // Unlike SplashActivity, this only marks the ad closed and finishes, with no custom exit
        // animation.
        SplashPrefs.onAdClosed();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the delayed close so it cannot run after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        EventRegistry.getInstance().unregister(this);
        if (adController != null) {
            adController.release();
        }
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
