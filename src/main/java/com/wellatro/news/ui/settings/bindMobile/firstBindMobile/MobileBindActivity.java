/*
 * Runs a two-step mobile-binding screen: a bind fragment is shown first, and when it yields a
 * phone number a register fragment slides in on the back stack. Callers start it through static
 * launchers that write the intent flags and store one static result listener, which
 * onBindMobileFinish notifies before finishing. Back first pops the register step. On the first
 * step it either exits at once or, when the screen was opened from the richman deeplink, puts a
 * dim overlay and a confirmation dialog in front of leaving. The listener is cleared in onDestroy.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.richmanrace.QuitLoginDialog;

import unnamed.EventLogger;
import unnamed.MobileBindFragment;
import unnamed.MobileBindInfo;
import unnamed.MobileRegisterFragment;

@NBSInstrumented
public class MobileBindActivity extends HipuBaseAppCompatActivity implements MobileBindFragment.Listener, MobileRegisterFragment.Listener {

    /**
     * Static because it cannot be put in an Intent; launch leaves it untouched, while the other
     * launchers replace it.
     */
    private static BindResultListener bindListener;
    public NBSTraceUnit _nbs_trace;
    /**
     * Decides whether leaving from the first step needs confirmation in the quit dialog.
     */
    private boolean fromRichmanDeeplink;
    /**
     * Read from the "vcode" extra; it is null when that extra is absent, as with the deeplink
     * launch.
     */
    public String mVcode;

    public interface BindResultListener {
        void onSuccess();

        void onCancel();
    }

    public static void launch(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, MobileBindActivity.class);
        activity.startActivity(intent);
    }

    public static void launchWithListener(Activity activity, boolean needRealNameWhenPublishSomething, BindResultListener listener) {
        // Delegates with an empty vcode, so the extra is always present for this path.
        launchWithVcode(activity, "", needRealNameWhenPublishSomething, listener);
    }

    public static void launchByRichmanDeeplink(Activity activity, BindResultListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        bindListener = listener;
        Intent intent = new Intent(activity, MobileBindActivity.class);
        // The deeplink path always asks for the real-name requirement and marks the screen so that
        // Back shows the quit dialog.
        intent.putExtra("need_real_name_when_publish_something", true);
        intent.putExtra("bind_mobile_by_richman_race_deeplink", true);
        activity.startActivity(intent);
    }

    public static void launchWithVcode(Activity activity, String vcode, boolean needRealNameWhenPublishSomething, BindResultListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        bindListener = listener;
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra("vcode", vcode);
        intent.putExtra("need_real_name_when_publish_something", needRealNameWhenPublishSomething);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_fragment_activity_layout);

        boolean needRealNameWhenPublishSomething = false;
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, both flags keep their default of false and mVcode stays null.
            needRealNameWhenPublishSomething = intent.getBooleanExtra("need_real_name_when_publish_something", false);
            mVcode = intent.getStringExtra("vcode");
            fromRichmanDeeplink = intent.getBooleanExtra("bind_mobile_by_richman_race_deeplink", false);
        }

        setToolbarTitle("\u7ed1\u5b9a\u624b\u673a\u53f7");

        // A recreated activity keeps its restored steps; onAttachFragment gives them the listener.
        if (savedInstanceState == null) {
            // The fragment's listener is set directly here; for fragments restored after
            // recreation, onAttachFragment sets it.
            MobileBindFragment mobileBindFragment = MobileBindFragment.newInstance(needRealNameWhenPublishSomething);
            mobileBindFragment.setListener(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mobileBindFragment)
                    .commitNowAllowingStateLoss();
        }

        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Matches by type, so each of the two step fragments gets this activity as its listener
        // however it was attached.
        if (fragment instanceof MobileBindFragment) {
            ((MobileBindFragment) fragment).setListener(this);
        } else if (fragment instanceof MobileRegisterFragment) {
            ((MobileRegisterFragment) fragment).setListener(this);
        }
    }

    @Override
    public int getPageEnumId() {
        // Page id sent with the quit-dialog events.
        return 111;
    }

    @Override
    public void onBackPressed() {
        // While the register step is on the back stack, Back only returns to the first step.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        if (fromRichmanDeeplink) {
            // 弹出挽留对话框前先盖一层半透明遮罩
            if (decorView instanceof ViewGroup) {
                // The local casts reuse the field's name, so inside each block decorView means the
                // cast copy.
                ViewGroup decorView = (ViewGroup) this.decorView;
                View v = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                v.setBackgroundColor(getResources().getColor(R.color.black_cc000000));
                v.setTag("quit_login_dlg_tag");
                // Added as the last child, so the overlay is drawn above the existing content; the
                // tag is how the dialog callback finds it again.
                decorView.addView(v, decorView.getChildCount(), lp);
            }
            QuitLoginDialog dlg = new QuitLoginDialog(this, true, new QuitLoginDialog.Callback() {
                @Override
                public void onResult(boolean quitLogin) {
                    // The overlay is removed whatever the answer, before the choice is acted on.
                    if (decorView instanceof ViewManager) {
                        ViewManager decorView = (ViewManager) MobileBindActivity.this.decorView;
                        View subView = MobileBindActivity.this.decorView.findViewWithTag("quit_login_dlg_tag");
                        if (subView != null) {
                            decorView.removeView(subView);
                        }
                    }
                    // Both answers log event 1904 on this page, with extra 1012 for quitting and
                    // 1011 for staying; staying keeps the activity open.
                    if (quitLogin) {
                        exitWithoutBinding();
                        new EventLogger.Builder(1904).pageId(getPageEnumId()).extra(1012).log();
                    } else {
                        new EventLogger.Builder(1904).pageId(getPageEnumId()).extra(1011).log();
                    }
                }
            });
            dlg.show();
        } else {
            // Outside the deeplink flow, leaving from the first step needs no confirmation.
            exitWithoutBinding();
        }
    }

    void exitWithoutBinding() {
        // Calls the superclass handler directly, bypassing this class's override, so the dialog
        // logic is not entered again; then the cancel is reported and the activity finishes.
        super.onBackPressed();
        onBindMobileFinish(false);
    }

    @Override
    protected void onBack(View v) {
        // Pops when a step is stacked, and otherwise takes the same route as the system Back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBindMobileFinish(boolean success) {
        // onSuccess for a true result and onCancel otherwise, then finish with a
        // slide-out-to-right animation.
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
    public void onBindMobileStep1Success(MobileBindInfo mobileBindInfo) {
        // A null info or an empty phone leaves the first step in place.
        if (mobileBindInfo != null && !TextUtils.isEmpty(mobileBindInfo.getPhone())) {
            MobileRegisterFragment registerFragment = MobileRegisterFragment.newInstance(mobileBindInfo);
            registerFragment.setListener(this);
            // The register step goes on the back stack with slide animations both ways. If state
            // was already saved,
            // the transaction is still committed, allowing state loss.
            try {
                // The four animations cover entering, exiting, and the reverse pair used when Back
                // pops the register step. If the commit throws IllegalStateException, the
                // exception is caught and the register step is not shown.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right,
                                R.anim.mobile_register_fragment_slide_out_left,
                                R.anim.mobile_register_fragment_slide_in_left,
                                R.anim.mobile_register_fragment_slide_out_right)
                        .replace(R.id.container, registerFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared listener so it does not outlive this screen.
        bindListener = null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to the NBS agent by class name before calling the
        // superclass; onRestart also reports after it.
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
