/*
 * Runs a two-step mobile-binding flow in one container. Step 1 is added in onCreate, and a step-1
 * success pushes step 2 onto the back stack so that back returns to step 1. The launch methods
 * store the caller's loading view in the static bindCallback and pass flags and a vcode as extras.
 * onAttachFragment rewires step fragments to this activity, including ones restored after
 * recreation. Finishing goes through onBindMobileFinish, which shows the loading view on success
 * and hides it otherwise. Backing out of step 1 either finishes at once or, when fromRichmanRace
 * is set, first asks through a quit dialog shown over a dimming overlay.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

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
import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.richmanrace.QuitLoginDialog;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import unnamed.BindMobileFinishListener;
import unnamed.BindMobileLoadingView;
import unnamed.BindMobileStep2Fragment;
import unnamed.MobileBindFragment;
import unnamed.UserActionReporter;

@NBSInstrumented
public class MobileBindActivity extends HipuBaseAppCompatActivity implements MobileBindFragment.MobileBindListener,
        BindMobileFinishListener {

    /**
     * Shared by every instance and set by launchWithVcode before the activity starts. launch
     * leaves whatever value is already there, and onDestroy clears it.
     */
    private static BindMobileLoadingView bindCallback;
    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the "vcode" extra in onCreate. launchWithListener passes an empty string, and
     * launch passes none, which gives null.
     */
    public String mVcode;
    /**
     * None of the launch methods here put this extra, so it stays false unless another caller adds
     * it to the intent.
     */
    private boolean fromRichmanRace;

    public static void launch(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MobileBindActivity.class));
        }
    }

    /**
     * 打开绑定手机页面
     *
     * @param listener     绑定结束以后的监听
     */
    public static void launchWithListener(Activity context, boolean needRealName, BindMobileLoadingView listener) {
        // Delegates with an empty vcode so that both entry points share one path.
        launchWithVcode(context, "", needRealName, listener);
    }

    /**
     * 打开绑定手机页面
     *
     * @param listener     绑定结束以后的监听
     */
    public static void launchWithVcode(Activity context, String vcode, boolean needRealName, BindMobileLoadingView listener) {
        // A null or finishing activity starts nothing and leaves bindCallback untouched.
        if (context != null && !context.isFinishing()) {
            bindCallback = listener;
            Intent intent = new Intent(context, MobileBindActivity.class);
            intent.putExtra("need_real_name_when_publish_something", needRealName);
            intent.putExtra("vcode", vcode);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_fragment_activity_layout);
        boolean needRealName = false;
        Intent intent = getIntent();
        if (intent != null) {
            needRealName = intent.getBooleanExtra("need_real_name_when_publish_something", false);
            mVcode = intent.getStringExtra("vcode");
            fromRichmanRace = intent.getBooleanExtra("bind_mobile_by_richman_race_deeplink", false);
        }
        setToolbarTitle("绑定手机号");
        // A recreated activity keeps its restored steps; onAttachFragment gives them the listener.
        if (savedInstanceState == null) {
            MobileBindFragment fragment = MobileBindFragment.newInstance(needRealName);
            fragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNowAllowingStateLoss();
        }
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for fresh and restored fragments alike, so after recreation both steps get this
        // activity as their listener again. Other fragment types are ignored.
        if (fragment instanceof MobileBindFragment) {
            ((MobileBindFragment) fragment).setListener(this);
        } else if (fragment instanceof BindMobileStep2Fragment) {
            ((BindMobileStep2Fragment) fragment).setListener(this);
        }
    }

    @Override
    public int getPageEnumId() {
        return 111;
    }

    @Override
    public void onBackPressed() {
        // While step 2 is on the back stack, back only pops it and returns to step 1.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        if(fromRichmanRace){
            // 在弹窗下方加一层半透明遮罩
            if(this.rootView instanceof ViewGroup){
                ViewGroup parentFrame=(ViewGroup) this.rootView;
                View view = new View(this);
                ViewGroup.LayoutParams lp= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setBackgroundColor(getResources().getColor(R.color.black_cc000000));
                view.setTag("quit_login_dlg_tag");
                // Added as the last child so that it draws above the page content; its tag lets
                // the dialog callback find and remove it.
                parentFrame.addView(view, parentFrame.getChildCount(), lp);
            }
            QuitLoginDialog dialog=new QuitLoginDialog(this, true, new QuitLoginDialog.OnQuitChoiceListener() {
                @Override
                public void onQuitChoice(boolean isExit) {
                    // The overlay is removed on either choice before the choice is acted on.
                    if(MobileBindActivity.this.rootView instanceof ViewManager) {
                        ViewManager parentFrame = (ViewManager) MobileBindActivity.this.rootView;
                        View temp = MobileBindActivity.this.rootView.findViewWithTag("quit_login_dlg_tag");
                        if (temp != null) {
                            parentFrame.removeView(temp);
                        }
                    }
                    // Both choices log action 1904 on this page and are told apart by card id:
                    // 1012 for exit, 1011 for staying.
                    if(isExit) {
                        cancelAndFinish();
                        new UserActionReporter.ActionBuilder(1904)
                                .setPage(getPageEnumId())
                                .setCard(1012)
                                .send();
                    }else{
                        new UserActionReporter.ActionBuilder(1904)
                                .setPage(getPageEnumId())
                                .setCard(1011)
                                .send();
                    }
                }
            });
            dialog.show();
        }else{
            // Without the flag, back from step 1 ends the bind as a failure at once.
            cancelAndFinish();
        }
    }

    /**
     * Calls the base back handling directly, skipping this class's override so that the quit
     * dialog is not shown again. It then reports failure, which hides the caller's loading view
     * and finishes.
     */
    private void cancelAndFinish(){
        super.onBackPressed();
        onBindMobileFinish(false);
    }

    @Override
    protected void onBack(View backView) {

        // Toolbar back pops step 2 itself; only on step 1 does it fall through to onBackPressed
        // and its quit handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBindMobileFinish(boolean requestSuccess) {
        // Success shows the caller's loading view and failure hides it; the activity then closes
        // with a slide-out to the right.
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
    public void onBindMobileStep1Success(BindMobileInfo info) {
        // A null info or an empty number keeps step 1 on screen.
        if (info != null && !TextUtils.isEmpty(info.getMobileNumber())) {
            BindMobileStep2Fragment fragment = BindMobileStep2Fragment.newInstance(info);
            // Set directly here; onAttachFragment sets it again when the fragment attaches or is
            // restored.
            fragment.setListener(this);
            try {
                // Slide animations run both ways, and the back stack entry lets onBack return to
                // step 1. Once state is saved, step 2 is still shown, allowing state loss.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right,
                                R.anim.mobile_register_fragment_slide_out_left,
                                R.anim.mobile_register_fragment_slide_in_left,
                                R.anim.mobile_register_fragment_slide_out_right)
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();

            } catch (IllegalStateException ignore) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, not only when finishing.
        bindCallback = null;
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
}
