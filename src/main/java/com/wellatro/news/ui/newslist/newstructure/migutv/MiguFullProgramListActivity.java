/*
 * Shows a full program list screen. The data arrives as a serialized MiguFullProgramData extra,
 * which launch writes under the key "miguFullProgramData" and onCreate reads back. onCreate passes
 * that data, under the same key, to a MiguFullProgramFragment placed in content_container. The
 * header with the program time stays hidden until onFetchSuccess receives a non-empty card list.
 * Each lifecycle override reports to the NBS tracing and state-monitor calls before or around its
 * super call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

import unnamed.MiguFullProgramFragment;

@NBSInstrumented
public class MiguFullProgramListActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;
    private TextView titleView;
    private Toolbar toolbar;
    private MiguFullProgramData fullProgramData;
    private YdView bottomLine;
    private TextView programListTimeView;
    private View headerContainer;
    /**
     * Loaded once in initViews and applied to the time text each time onFetchSuccess shows the
     * header.
     */
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // startTracing here and exitMethod at the end bracket the whole of onCreate, including the
        // fragment setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_fullprogramlist);
        // initViews looks views up with findViewById, so it has to run after setContentView or
        // every lookup returns null.
        initViews();
        // Reads the same key that launch writes. The value is kept in a field because
        // onFetchSuccess later uses its description.
        fullProgramData = (MiguFullProgramData) getIntent().getSerializableExtra("miguFullProgramData");
        Bundle args = new Bundle();
        args.putSerializable("miguFullProgramData", fullProgramData);
        // The fragment is added only on a fresh start. On recreation the fragment manager restores
        // the earlier fragment, and adding again would stack a second copy in the container.
        // commitAllowingStateLoss commits even when the activity state has already been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, MiguFullProgramFragment.newInstance(args)).commitAllowingStateLoss();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        // 数字的字体都使用DIN Alternate Bold
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DIN Alternate Bold.ttf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MiguFullProgramListActivity.this.onBack(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleView = (TextView) findViewById(R.id.title_view);
        bottomLine = (YdView) findViewById(R.id.bottomLine);
        bottomLine.setVisibility(View.VISIBLE);
        titleView.setText("节目单");
        programListTimeView = (TextView) findViewById(R.id.migu_programlist_time);
        headerContainer = findViewById(R.id.migu_fullprogram_header_container);
        // The header starts hidden so an empty or still-loading list shows no time row.
        headerContainer.setVisibility(View.GONE);
    }

    /**
     * Toggles the header from the loaded cards. A null or zero-size list hides it. Any other list
     * shows it and fills the time view with fullProgramData.description in the DIN typeface, so it
     * depends on onCreate having set fullProgramData.
     */
    public void onFetchSuccess(List<Card> list) {
        if (list == null || list.size() == 0) {
            headerContainer.setVisibility(View.GONE);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
            programListTimeView.setText(fullProgramData.description);
            programListTimeView.setTypeface(typeface);
        }
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_migu_fullprogram_layout;
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    /**
     * Wraps the data in a Bundle under "miguFullProgramData", the key onCreate reads, then starts
     * the activity from the given context.
     */
    public static void launch(Context context, MiguFullProgramData fullProgramData) {
        Intent intent = new Intent(context, MiguFullProgramListActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("miguFullProgramData", fullProgramData);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Like the other lifecycle overrides below, this reports the event to the NBS agent before
        // calling super.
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
