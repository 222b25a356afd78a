/*
 * Shows the block-management page: a toolbar titled from resources and a single
 * BlockManagementPageFragment placed in the content area during onCreate. The activity meets the
 * pager fragment's bottom-bar contract with no-op methods, ignoring show requests and returning no
 * view. It routes toolbar back to the normal back handling.
 */
package com.wellatro.news.ui.settings.block;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BlockManagementPageFragment;
import unnamed.ChannelPagerFragment;

@NBSInstrumented
public class BlockManagementActivity extends HipuBaseAppCompatActivity implements ChannelPagerFragment.BottomBarListener {

    public NBSTraceUnit _nbs_trace;
    private BlockManagementPageFragment managementFragment;
    /**
     * One Bundle reused as the fragment's arguments; it holds only the group id set in
     * showManagementFragment.
     */
    private final Bundle fragmentArgs = new Bundle();

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    public static void launch(Context context) {
        // A null context or a finishing activity starts nothing; a context that is not an activity
        // passes the check.
        if (context == null ||
                context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        context.startActivity(new Intent(context, BlockManagementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_management);
        setToolbarTitle(getString(R.string.block_management));
        showManagementFragment();
        NBSTraceEngine.exitMethod();
    }

    private void showManagementFragment() {
        // Runs on every onCreate, so after recreation the restored fragment is replaced by a new
        // one built from the same fixed arguments.
        fragmentArgs.putString("group_from_id", "g181");
        managementFragment = new BlockManagementPageFragment();
        managementFragment.setArguments(fragmentArgs);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, managementFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void showBottomBar(boolean show) {

    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }

    @Override
    protected void onBack(View backView) {
        // Toolbar back behaves like the system back key.
        onBackPressed();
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
