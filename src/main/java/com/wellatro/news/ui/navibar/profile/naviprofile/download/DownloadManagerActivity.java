/*
 * Lists the ads returned by AdDownloadManager in a vertical RecyclerView backed by one
 * DownloadAdapter, loaded once in onCreate. Both the back button and toolbar back go through
 * onBackPressed, which adds a slide-out-right exit animation. The remaining lifecycle overrides
 * only report to the NBS instrumentation agent around their super calls.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AdDownloadManager;
import unnamed.DownloadAdapter;

@NBSInstrumented
public class DownloadManagerActivity extends HipuBaseAppCompatActivity
        implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private RecyclerView downloadContainer;

    private DownloadAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, including layout inflation,
        // falls inside the trace that exitMethod closes at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        findViewById(R.id.btnBack).setOnClickListener(this);
        downloadContainer = (RecyclerView) findViewById(R.id.download_container);
        listAdapter = new DownloadAdapter();
        downloadContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        downloadContainer.setAdapter(listAdapter);
        // The list is read only here. Nothing in this class reloads it on resume or restart.
        listAdapter.setAds(AdDownloadManager.getDownloadAds(this));
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_download_manager_activity;
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so this transition replaces the default one for the finishing screen.
        // The 0 enter resource means the revealed screen is not animated.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.btnBack:
            // Routed through onBack so the button and the toolbar back share the same exit path
            // and animation.
            onBack(v);
            break;
        }
        NBSActionInstrumentation.onClickEventExit();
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
    protected void onStart() {
        // The app state monitor is told about start and stop before super runs in both methods.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
