/*
 * Hosts a short mobile-binding flow in one container. Each time a step reports back, it swaps in
 * the next fragment, and it hands the result to a loading view owned by the caller. Callers go
 * through Launcher, which stores that loading view in the static bindCallback before starting the
 * activity. onCreate then reads the request position from the intent, logs the page view and shows
 * the first step. The step fragments call the listener methods below, and onBindMobileFinish or a
 * back press ends the flow, showing or hiding the caller's loading view.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import unnamed.BindMobileFinishListener;
import unnamed.BindMobileLoadingView;
import unnamed.BindMobileTipFragment;
import unnamed.ContinueBindTipFragment;
import unnamed.BindTipFragment;
import unnamed.LightBindMobileFragment;
import unnamed.UserActionReporter;

@NBSInstrumented
public class LightMobileBindActivity extends FragmentActivity implements
        BindMobileTipFragment.BindTipListener, LightBindMobileFragment.LightBindMobileListener,
        BindMobileFinishListener {

    /**
     * Static so that Launcher can set it before the activity exists. Every instance shares it, and
     * onDestroy clears it only when the activity is really finishing, so a configuration change
     * keeps it.
     */
    private static BindMobileLoadingView bindCallback;
    public NBSTraceUnit _nbs_trace;
    /**
     * Source of the bind request, read from the "request_position" extra. It stays null if the
     * intent has none, and it is passed on to every step fragment and to the page-view report.
     */
    private String requestPosition;

    public static void launchNormalBindMobile(Activity activity,
                                              @NonNull NormalLoginPosition normalLoginPosition, BindMobileLoadingView loadingView) {
        // Builds a Launcher and starts it at once, so the 500 ms duplicate-launch guard in start
        // applies here too.
        new LightMobileBindActivity.Launcher(activity, normalLoginPosition).setCallback(loadingView).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.light_login);
        Intent data = getIntent();
        if (data != null) {
            requestPosition = data.getStringExtra("request_position");
        }
        new UserActionReporter.ActionBuilder(3001)
                .setPage(111)
                .addContextString("startbindfrom", requestPosition)
                .send();
        // Touches outside the window do not finish the activity, so the flow ends only through
        // onBindMobileFinish or back, and both of these update bindCallback.
        setFinishOnTouchOutside(false);
        LightBindMobileFragment fragment = LightBindMobileFragment.newInstance(requestPosition, this, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.login_area, fragment).commitNowAllowingStateLoss();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped during a configuration change, where the new instance still needs the same
        // callback.
        if (isFinishing()) {
            bindCallback = null;
        }
    }

    @Override
    public void onMobileStep1Success(BindMobileInfo info) {
        // A null info or an empty number leaves the current step showing.
        if (info != null && !TextUtils.isEmpty(info.getMobileNumber())) {
            BindTipFragment fragment = BindTipFragment.newInstance(info, this, requestPosition);
            replaceFragment(fragment);
        }
    }

    @Override
    public void onMobileStep1BindOtherAccount(BindMobileInfo info) {
        // Shows the continue prompt, whose answer comes back through bindTipContinueBindNewMobile
        // or bindTipGiveUpBindCurrentNewMobile.
        BindMobileTipFragment fragment = ContinueBindTipFragment.newInstance(info, requestPosition, this, this);
        replaceFragment(fragment);
    }

    @Override
    public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        replaceFragment(BindTipFragment.newInstance(info, this, requestPosition));
    }

    @Override
    public void bindTipGiveUpBindCurrentNewMobile() {
        // Giving up starts again from a fresh first step instead of going back, because no step
        // was put on a back stack.
        LightBindMobileFragment fragment = LightBindMobileFragment.newInstance(requestPosition, this, this);
        replaceFragment(fragment);
    }

    @Override
    public void onBindMobileFinish(boolean requestSuccess) {
        // Success shows the caller's loading view and failure hides it; either way the activity
        // closes with a slide-out to the right.
        if (requestSuccess) {
            if (bindCallback != null) {
                bindCallback.showLoading();
            }
        } else {
            if (bindCallback != null) {
                bindCallback.hideLoading();
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // No fragment transaction in this class adds a back stack entry, so this finishes the
        // activity; the caller's loading view is then hidden, as on a failed bind.
        super.onBackPressed();
        if (bindCallback != null) {
            bindCallback.hideLoading();
        }
    }

    /**
     * Every step change goes through this one container swap, with no back stack entry.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.login_area, fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        // This and the overrides below only report lifecycle events to the monitoring agent around
        // the normal super calls.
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

    public static class Launcher {
        private Context context;
        private NormalLoginPosition position;
        private BindMobileLoadingView listener;

        /**
         * With a null context the fields stay null and start does nothing, since null fails the
         * Activity check there.
         */
        public Launcher(Context context, @NonNull NormalLoginPosition position) {
            if (context != null) {
                this.context = context;
                this.position = position;
            }
        }

        public LightMobileBindActivity.Launcher setCallback(BindMobileLoadingView listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Static, so the guard covers every Launcher, not just this one.
         */
        private static long lastLaunchTime = 0;

        public void start() {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                long now = System.currentTimeMillis();
                // 防止短时间内重复打开
                if ((now - lastLaunchTime) < 500) {
                    return;
                }
                // Only a launch that gets past the check moves the reference. With the last launch
                // at 700 ms, a start at 1000 ms is dropped (300 < 500), and one at 1300 ms goes
                // ahead and sets it to 1300.
                lastLaunchTime = now;
                // Set before startActivity so that the new activity finds the callback; a later
                // launch replaces it.
                bindCallback = listener;
                Intent intent = new Intent(context, LightMobileBindActivity.class);
                intent.putExtra("request_position", position.getPosition());
                context.startActivity(intent);
            }
        }
    }
}
