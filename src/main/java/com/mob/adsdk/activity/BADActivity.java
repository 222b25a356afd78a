/*
 * Activity base that hands its lifecycle to an ACEvent supplied by the subclass through
 * createEvent, with NetworkBench tracing calls around the callbacks. When createEvent returns
 * null, the activity finishes and every callback skips the event.
 */
package com.mob.adsdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public abstract class BADActivity extends Activity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Created once in onCreate; when it is null, no callback is delegated.
     */
    private ACEvent event;

    public abstract ACEvent createEvent();

    @Override
    protected void onCreate(@Nullable final Bundle state) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(getClass().getName());
        event = createEvent();
        // Intent extras take priority over the saved state, which is used only when there are no
        // extras; both create hooks get this same bundle.
        final Bundle intentState = getIntent().getExtras() != null ? getIntent().getExtras() : state;
        if (event != null) {
            // onBeforeCreate runs before super.onCreate and onAfterCreate after it.
            event.onBeforeCreate(intentState);
        } else {
            // finish only requests closing, so super.onCreate below must still run.
            finish();
        }
        super.onCreate(state);
        if (event != null) {
            event.onAfterCreate(intentState);
        }
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (event != null) {
            event.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (event != null) {
            event.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onPause() {
        // In pause, stop and destroy the event is told before super; in resume and configuration
        // change it is told after super.
        if (event != null) {
            event.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        if (event != null) {
            event.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (event != null) {
            event.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (event != null) {
        event.onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }
    
    
}
