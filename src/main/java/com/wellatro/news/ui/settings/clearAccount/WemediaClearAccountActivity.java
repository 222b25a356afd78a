/*
 * An account deletion screen that only informs the user. It shows a tip block filled from the
 * wemedia title and content strings, and a single button that closes the page. Unlike
 * ClearAccountActivity, it sends no request and has no agreement box or confirmation step.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ResourceUtils;

@NBSInstrumented
public class WemediaClearAccountActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    private ClearAccountContentTip tipView;
    private TextView closePageView;


    /**
     * Returns without starting anything for a null context or an activity that is already
     * finishing.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        context.startActivity(new Intent(context, WemediaClearAccountActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super and ends after the views are set up, so it covers all of
        // onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_wemedia_account_layout);
        setToolbarTitle(getString(R.string.clear_account_tip));
        initViews();
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        closePageView = (TextView) findViewById(R.id.close_page);
        closePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing only finishes this activity; nothing is sent or saved.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tipView = (ClearAccountContentTip) findViewById(R.id.clear_account_tip);
        // Uses the same tip view as ClearAccountActivity, filled with the wemedia title and
        // content strings instead.
        tipView.setData(ResourceUtils.getStringById(R.string.wemedia_clear_account_tip_title),
                ResourceUtils.getStringById(R.string.wemedia_clear_account_tip_content));
    }

    @Override
    protected void onBack(View v) {
        // The toolbar back action behaves like the system back key.
        onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports to the instrumentation before calling super.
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
