/*
 * Hosts SettingsFragment inside a wrapper layout and passes it activity results. onCreate sets up
 * the toolbar, registers with EventBus, copies an optional "sourcename" extra into the fragment's
 * arguments and installs the fragment synchronously. onDestroy undoes the EventBus registration.
 * Toolbar back and system back both end with a slide-out-right transition.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityResultDispatcher;
import unnamed.NightModeManager;

@NBSInstrumented
public class SettingsActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    SettingsFragment fragment;

    String sourceName;

    /**
     * Starts the screen with no extras, so sourceName reads as null and the fragment gets no
     * arguments.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebar_setting_wrapper_layout);
        setToolbarTitle(getString(R.string.settings));
        // The night or day back icon is chosen only on API 21 and above; older devices keep the
        // toolbar's default icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setToolbarBackIcon(getResources().getDrawable(NightModeManager.getInstance().isNightMode() ? R.drawable.selector_big_back_black_button_nt
                    : R.drawable.selector_big_back_black_button));
        }
        // Paired with the unregister call in onDestroy; registering twice without that would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        sourceName = getIntent().getStringExtra("sourcename");
        fragment = new SettingsFragment();
        // Arguments are attached only for a non-empty source name, so without one the fragment's
        // getArguments() stays null.
        if (!TextUtils.isEmpty(sourceName)) {
            Bundle args = new Bundle();
            args.putString("sourcename", sourceName);
            fragment.setArguments(args);
        }
        // Runs the replace synchronously, so the fragment is attached before onCreate returns. The
        // state-loss variant avoids an exception if the state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNowAllowingStateLoss();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public int getPageEnumId() {
        return 2;
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is forwarded the result explicitly and then ActivityResultDispatcher gets
        // it. Both steps are skipped together if no fragment exists.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            ActivityResultDispatcher.dispatchResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sourceName = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
