/*
 * Test screen that asks the feed ad manager singleton to load an ad when created and, on each
 * button tap, shows the ad that manager holds as pending inside a container. Loading and showing
 * are separate steps: loadAd is called once in onCreate, and a tap while getPendingAd returns null
 * does nothing.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ad.thirdad.youzu.data.YouzuFeedAdData;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityAdContext;
import unnamed.YouzuFeedAdManager;

/**
 * TTAD的功能性测试代码
 */
@NBSInstrumented
public class TestTTADActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;
    private FrameLayout adContainer;
    private Button showAdButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This trace bracket closes with exitMethod at the end of onCreate, so it covers
        // inflation, view lookup, the ad request and listener setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ttad);
        adContainer = (FrameLayout) findViewById(R.id.adContainer);
        showAdButton = (Button) findViewById(R.id.showAdBtn);
        // The ad context wraps this activity and is passed directly to the manager's loadAd.
        ActivityAdContext context = new ActivityAdContext(this);
        YouzuFeedAdManager.getInstance().loadAd(context);
        showAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // getPendingAd returns null while no ad is available, and in that case the tap
                // leaves the container as it is.
                YouzuFeedAdData data = YouzuFeedAdManager.getInstance().getPendingAd();
                if (data != null) {
                    // Clearing first keeps at most one ad view in the container across repeated
                    // taps.
                    adContainer.removeAllViews();
                    adContainer.addView(data.getFeedAd().getExpressAdView());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSTraceEngine.exitMethod();
    }

    /**
     * Each lifecycle override reports the event to the NBS instrumentation classes before, or
     * around, the call to super.
     */
    @Override
    protected void onPostCreate(Bundle bundle) {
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
