/*
 * Receives an incoming share without showing any UI: it passes its launch intent to
 * ReceiveShareService and then finishes itself. The toolbar is disabled, and no layout is set.
 */
package com.wellatro.news.ui.share;

import android.os.Bundle;
import android.os.Handler;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

@NBSInstrumented
public class ReceiveShareActivity extends HipuBaseAppCompatActivity{
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // The service launcher returns without doing anything when the intent has no extras, yet
        // the activity still finishes.
        ReceiveShareService.launch(this, getIntent());
        // The finish is posted to the main looper, so it runs only after onCreate and the current
        // lifecycle step have returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected boolean isToolbarEnabled() {
        // Turns off the base activity's toolbar, since nothing is ever shown.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // These overrides only report lifecycle events to the NBS agent around the superclass
        // calls.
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
