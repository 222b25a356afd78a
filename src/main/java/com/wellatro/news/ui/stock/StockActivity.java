/*
 * Hosts the optional-stock screen. A static launcher packs channel data into an Intent, and
 * onCreate reads those extras, inflates the layout, then wires the toolbar: its back arrow acts as
 * Back and its right-hand image opens the stock search screen. The lifecycle overrides only add
 * tracing and state-monitor calls around the superclass calls. Night-mode changes re-run the same
 * image update used at setup.
 */
package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NightModeManager;

@NBSInstrumented
public class StockActivity extends HipuBaseAppCompatActivity{

    /**
     * Filled by readIntentExtras from the "channelid" and "channelname" extras; they stay null
     * when the Intent has no extras bundle.
     */
    private String channelId;
    private String channelName;
    private Toolbar toolbar;
    private TextView titleView;
    private ImageView rightImage;

    @SuppressWarnings("unused")
    public NBSTraceUnit _nbs_trace;

    /**
     * Starts this screen for the given channel. Besides the channel's fromId and name it adds a
     * fixed source type and a fixed group id extra, which readIntentExtras here does not read.
     */
    public static void launchActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, StockActivity.class);
        intent.putExtra("channelid", channel.fromId);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("source_type", 29);
        intent.putExtra("group_from_id", "g181");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing start here is paired with exitMethod at the end of onCreate, so everything
        // between them is timed as one unit.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set because they depend on no view. initViews must
        // come after setContentView, since findViewById returns null until the layout is inflated.
        readIntentExtras();
        setContentView(R.layout.activity_stock);
        initViews();
        onViewsReady();
        NBSTraceEngine.exitMethod();;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_view);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView.setText(getString(R.string.optional_stock));
        // Called once at setup with the current night-mode flag; onNightModeChanged calls it again
        // later.
        updateRightImage(NightModeManager.getInstance().isNightMode());

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // Opens the search screen with this class name as the caller tag; the remaining
                // arguments are passed through as literals.
                SearchStockChannelActivity.launchSearchActivity(StockActivity.this,null,"StockActivity",null,null,false,2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar returns null until setSupportActionBar has installed the toolbar, so
        // this order must hold.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void updateRightImage(boolean isNightTheme) {
        rightImage.setImageResource(R.drawable.explore_search);
    }

    @Override
    protected int getToolbarLayoutId() {
        // Supplies the toolbar layout for the base-class hook; initViews expects the ids toolbar,
        // title_view and right_image to be findable after setContentView.
        return R.layout.toolbar_right_image_layout;
    }

    private void readIntentExtras() {
        // The Intent and its extras are null-checked in turn, so a launch without extras leaves
        // both channel fields null instead of failing.
        Intent passedIntent = getIntent();
        if (passedIntent != null) {
            Bundle bundle = passedIntent.getExtras();
            if (bundle != null) {
                channelId = bundle.getString("channelid");
                channelName = bundle.getString("channelname");
            }
        }
    }

    private void onViewsReady() {
    }

    @Override
    public void onNightModeChanged(boolean loggedIn) {
        // The superclass handles its own night-mode work first, then the search icon is reset with
        // the flag it received.
        super.onNightModeChanged(loggedIn);
        updateRightImage(loggedIn);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
        // Each lifecycle override below reports the event to the monitoring hooks around the
        // matching superclass call; only onRestart reports both a begin and an end.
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
