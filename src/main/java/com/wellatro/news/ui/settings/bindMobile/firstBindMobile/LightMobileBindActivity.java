/*
 * Hosts a mobile-binding flow as a sequence of fragments that all fill the same login_area
 * container, with the activity acting as the listener that decides which step comes next. The
 * first step is shown on creation; its success moves to the new-mobile step, and the other-account
 * step can lead back to new-mobile or to the first step. Each step swaps in by replacement without
 * a back stack, so Back leaves the activity instead of stepping back. The caller learns the
 * outcome through a statically held listener, which is set at launch and cleared when the activity
 * is destroyed.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile;

import android.app.Activity;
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
import com.wellatro.news.R;

import unnamed.BindCallback;
import unnamed.BindPosition;
import unnamed.EventLogger;
import unnamed.MobileBindInfo;
import unnamed.MobileStep1Fragment;
import unnamed.NewMobileBindFragment;
import unnamed.OtherAccountBindFragment;

@NBSInstrumented
public class LightMobileBindActivity extends FragmentActivity implements MobileStep1Fragment.Listener, OtherAccountBindFragment.Listener, BindCallback {

    /**
     * Slot used by the NBS trace agent; the agent's calls wrap every lifecycle override below.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The BindPosition value passed at launch; it stays null if the intent carries no such extra,
     * and it is passed to every step fragment.
     */
    private String requestPosition;

    /**
     * Kept static because a listener object cannot travel in an Intent; a second launch overwrites
     * the first caller's listener.
     */
    private static LightBindResultListener bindListener;

    public interface LightBindResultListener {
        void onSuccess();

        void onCancel();
    }

    /**
     * A null or finishing activity makes the launch a no-op, and the listener is then not stored
     * either.
     */
    public static void launchWithListener(Activity activity, @NonNull BindPosition bindPosition,
                                          LightBindResultListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        bindListener = listener;
        Intent intent = new Intent(activity, LightMobileBindActivity.class);
        intent.putExtra("request_position", bindPosition.getValue());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);

        Intent intent = getIntent();
        if (intent != null) {
            requestPosition = intent.getStringExtra("request_position");
        }

        // Logs the page open, tagging it with where the bind request came from.
        new EventLogger.Builder(3001).pageId(111)
                .addParam("startbindfrom", requestPosition)
                .log();

        // Keeps a touch outside the window from finishing the activity, which would skip reporting
        // any result to the listener.
        setFinishOnTouchOutside(false);

        // The activity is passed twice, once as the fragment's step listener and once as its bind
        // callback.
        MobileStep1Fragment step1Fragment = MobileStep1Fragment.newInstance(requestPosition, this, this);
        // The commit runs immediately, so the first step is attached before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.login_area, step1Fragment)
                .commitNowAllowingStateLoss();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference stops the caller's listener from outliving this screen.
        bindListener = null;
    }

    @Override
    public void onMobileStep1Success(MobileBindInfo mobileBindInfo) {
        // A null info or an empty phone is ignored, leaving the first step on screen.
        if (mobileBindInfo != null && !TextUtils.isEmpty(mobileBindInfo.getPhone())) {
            replaceFragment(NewMobileBindFragment.newInstance(mobileBindInfo, this, requestPosition));
        }
    }

    @Override
    public void onBindOtherAccount(MobileBindInfo info) {
        replaceFragment(OtherAccountBindFragment.newInstance(info, this, this));
    }

    @Override
    public void continueBindNewMobile(MobileBindInfo info) {
        replaceFragment(NewMobileBindFragment.newInstance(info, this, requestPosition));
    }

    /**
     * 任意情况下返回 MobileStep1
     */
    @Override
    public void giveUpBindCurrentNewMobile() {
        replaceFragment(MobileStep1Fragment.newInstance(requestPosition, this, this));
    }

    @Override
    public void onBindMobileFinish(boolean success) {
        // Success maps to onSuccess and any failure maps to onCancel; either way the activity then
        // finishes and slides out to the right.
        if (success) {
            if (bindListener != null) {
                bindListener.onSuccess();
            }
        } else {
            if (bindListener != null) {
                bindListener.onCancel();
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // The default Back handling finishes the activity, because no step is on a back stack, and
        // the caller is then told the bind was cancelled.
        super.onBackPressed();
        if (bindListener != null) {
            bindListener.onCancel();
        }
    }

    /**
     * Replacing without addToBackStack drops the previous step entirely, so none of the step
     * transitions can be undone with Back.
     */
    private void replaceFragment(Fragment f) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_area, f)
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
