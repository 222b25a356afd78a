/*
 * FM channel page that keeps a floating playback window in step with the audio player. onCreate
 * schedules the registration of a player status listener on FloatWindowManager. The listener's
 * callbacks set states on floatViewHost, which gives the window manager this activity and its
 * float_wnd_content container. onDestroy removes the listener only for one channel fromId. The NBS
 * overrides wrap each lifecycle step in monitoring calls around the superclass behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.BackgroundExecutor;
import unnamed.FloatWindowHost;
import unnamed.FloatWindowManager;
import unnamed.LogUtils;
import unnamed.StringUtils;

/**
 * FM 专属频道页面activity
 */
@NBSInstrumented
public class FmChannelPageActivity extends SingleNormalChannelPageActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * 播放器状态监听器，同步悬浮窗的播放状态
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {

            floatViewHost.setState(2);
        }

        @Override
        public void onPlayPause() {
            floatViewHost.setState(3);
        }

        @Override
        public void onPlayStop() {
            floatViewHost.setState(0);
        }

        @Override
        public void onSoundPlayComplete() {
            floatViewHost.setState(3);
            LogUtils.logWarning(logTag, "onComplete");

        }

        @Override
        public void onSoundPrepared() {
            LogUtils.logWarning(logTag, "onPrepared");

        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            LogUtils.logWarning(logTag, "onSwitch");

        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int percent) {

        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            // Progress fires repeatedly during playback, so state 2 is set again on every tick.
            floatViewHost.setState(2);

        }

        @Override
        public boolean onError(XmPlayerException e) {
            floatViewHost.setState(3);
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the listener is scheduled, so the
        // whole create step is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        scheduleFragmentCheck();
        NBSTraceEngine.exitMethod();
    }

    private void scheduleFragmentCheck() {
        // The listener is registered later through BackgroundExecutor, not directly inside
        // onCreate.
        BackgroundExecutor.schedule(this, new Runnable() {
            @Override
            public void run() {
                FloatWindowManager.getInstance().addPlayerStatusListener(playerStatusListener);
            }
        });

    }

    /**
     * Assigned during construction, before onCreate, so the player callbacks can use it whenever
     * they fire.
     */
    FloatWindowHost floatViewHost = new FloatWindowHost() {
        @Override
        public Context getContext() {
            return FmChannelPageActivity.this;
        }

        @Override
        public int getContainerId() {
            return R.id.float_wnd_content;
        }

        @Override
        public Activity getActivity() {
            return FmChannelPageActivity.this;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁的时候注销监听器
        if (StringUtils.isEqual(channelData.channel.fromId, "t19189")) {
            FloatWindowManager.getInstance().removePlayerStatusListener(playerStatusListener);
        }
    }

    /**
     * 针对频道属性进行改动的时候触发
     *
     * @param channel 频道属性
     */
    @Override
    public void onUpdate(Channel channel) {
        // Set before super.onUpdate so the superclass already sees the changed value.
        channel.disableSubscribe = 3;
        super.onUpdate(channel);
    }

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
        // Restart monitoring begins before and ends after the superclass restart.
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

    /**
     * Opens the FM channel of channelData.
     */
    public static void launchChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, FmChannelPageActivity.class);
        // Passing ChannelData through putExtra requires it to be Serializable or Parcelable.
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }
}
