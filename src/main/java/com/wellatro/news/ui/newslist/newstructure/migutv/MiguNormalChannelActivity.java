/*
 * Opens a Migu channel page on top of the generic single-channel page. It supplies a
 * MiguChannelFragment as content, fixes the channel group id to "g181", and adjusts a channel's
 * disableSubscribe flags before the base class handles an update. The two static launchers put the
 * channel data and, optionally, a MiguClassify into the intent, and createContentFragment reads
 * the classify back out.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import unnamed.ChannelCacheManager;
import unnamed.MiguChannelFragment;

@NBSInstrumented
public class MiguNormalChannelActivity extends SingleNormalChannelPageActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected Fragment createContentFragment() {
        // The two-argument launcher sets no "miguclassify" extra, so this can be null. The
        // fallback to an empty MiguClassify means the fragment is never given null.
        MiguClassify miguClassify = getMiguClassifyFromArgs();
        if (miguClassify == null) {
            miguClassify = new MiguClassify();
        }
        return MiguChannelFragment.newInstance(channelData, miguClassify);
    }

    @Override
    public void onUpdate(Channel channel) {
        // The OR sets bit 0x02 and keeps the other bits, so 0 becomes 2 and 1 becomes 3. If the
        // channel is in group g181, the value is then overwritten with 3, which also drops any
        // higher bits; for example, 6 becomes 3.
        channel.disableSubscribe = (channel.disableSubscribe | 0x02);
        // channels already in this group get every subscribe flag set
        if (ChannelCacheManager.getInstance().isChannelInGroup(channel, getChannelGroupId())) {
            channel.disableSubscribe = 3;
        }
        // super is called last so the base handling sees the adjusted flags.
        super.onUpdate(channel);
    }

    @Override
    protected void onChannelAdded(Channel channel) {
        // Hides the book button before the base class reacts to the added channel.
        getChannelBookBtn().setVisibility(View.GONE);
        super.onChannelAdded(channel);
    }

    /**
     * Returns null when the intent has no "miguclassify" extra.
     */
    public MiguClassify getMiguClassifyFromArgs() {
        return (MiguClassify) getIntent().getSerializableExtra("miguclassify");
    }

    public static void launchChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, MiguNormalChannelActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    public static void launchChannelActivity(Activity activity, ChannelData channelData, MiguClassify miguClassify) {
        Intent intent = new Intent(activity, MiguNormalChannelActivity.class);
        intent.putExtra("channel_data", channelData);
        intent.putExtra("miguclassify", miguClassify);
        activity.startActivity(intent);
    }

    @Override
    protected String getChannelGroupId() {
        // This id is the group that onUpdate checks channel membership against.
        return "g181";
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Reports each lifecycle event to the NBS agent before delegating to super.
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
    public void onResume() {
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
