/*
 * Runs a manual test page for the audio player service: while resumed it binds to and starts the
 * service, and the buttons drive play, pause, stop, resume and seek on it. Play loads a fixed
 * album of three tracks from AUDIO_HOST into the service. On connection the activity registers
 * itself as the service's PlayerCallback, so status changes and errors flow back into the text
 * views. A self-reposting runnable refreshes position and duration every second.
 * audioPlayerService is the shared state: it is null until the connection arrives and again after
 * onPause, and both click handling and the progress display check it first.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.AudioAlbum;
import unnamed.AudioInfo;
import unnamed.AudioLog;
import unnamed.NightModeManager;
import unnamed.PlayList;

@NBSInstrumented
public class AudioTestActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, SwipableVerticalLinearLayout.OnSwipingListener, AudioPlayerService.PlayerCallback {

    /**
     * All views are looked up in onCreate, which runs before the service can be bound in onResume,
     * so the callbacks below always find them set.
     */
    TextView titleText;
    TextView urlText;
    Button playButton;
    Button stopButton;
    Button pauseButton;
    Button resumeButton;
    Button jumpButton;
    EditText jumpToInput;

    TextView totalText;
    TextView curPosText;
    TextView curStatusText;
    TextView errMsgText;

    /**
     * Set in onServiceConnected and cleared in onPause or onServiceDisconnected; click handling
     * and the progress runnable treat null as "no service yet" and do nothing with it.
     */
    AudioPlayerService audioPlayerService;

    /**
     * Where the test audios are: the origin of the API server the app uses (the system property
     * wellatro.api.base), else the test machine the code names.
     */
    static final String AUDIO_HOST = System.getProperty("wellatro.api.base", "http://192.168.11.6:8080/")
            .replaceAll("^(https?://[^/]+).*$", "$1");

    /**
     * One handler shared by every instance of the activity; progressUpdater reposts itself on it,
     * so it has to be removed in onPause to stop the loop.
     */
    static final Handler handler = new Handler();
    /**
     * Writes the position and duration, as the service returns them, to the two text views and
     * reposts itself one second later, so it keeps running until removed. Both show "unknown"
     * while no service is bound, for example before the asynchronous bind has completed.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            String curPosToShow;
            String totalToShow;

            if (audioPlayerService == null) {
                curPosToShow = "unknown";
                totalToShow = "unknown";
            } else {
                curPosToShow = String.valueOf(audioPlayerService.getCurrentPosition());
                totalToShow = String.valueOf(audioPlayerService.getDuration());
            }

            curPosText.setText(curPosToShow);
            totalText.setText(totalToShow);
            handler.postDelayed(this, 1000);
        }
    };

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            String title = null;
            String url = null;
            // The binder is cast to AudioPlayerService.PlayerBinder to reach the service instance;
            // registering the callback is what routes onError and onStatusChanged to this
            // activity.
            audioPlayerService = ((AudioPlayerService.PlayerBinder) service).getService();
            audioPlayerService.registerCallback(AudioTestActivity.this);
            AudioInfo audioInfo = audioPlayerService.getAudio();
            if (audioInfo != null) {
                title = audioInfo.title;
                url = audioInfo.url;
            }
            // With no current audio, or an audio with an empty title, the placeholder text is
            // shown; the URL line is set either way.
            if (TextUtils.isEmpty(title)) {
                titleText.setText("没有设置新闻");
            } else {
                titleText.setText(title);
            }

            urlText.setText(url);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection to the service is lost, not on unbindService,
            // so this path detaches the callback if the service goes away while bound; it also
            // empties the service's callback list.
            if (audioPlayerService != null) {
                audioPlayerService.unRegisterCallback(AudioTestActivity.this);
                audioPlayerService.clearCallbackList();
                audioPlayerService = null;
            }
        }
    };

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NightModeManager.getInstance().isNightMode();
        setContentView(R.layout.audio_test_activity_layout);

        titleText = (TextView) findViewById(R.id.title);
        urlText = (TextView) findViewById(R.id.url);

        playButton = (Button) findViewById(R.id.play);
        playButton.setOnClickListener(this);

        pauseButton = (Button) findViewById(R.id.pause);
        pauseButton.setOnClickListener(this);

        stopButton = (Button) findViewById(R.id.stop);
        stopButton.setOnClickListener(this);

        resumeButton = (Button) findViewById(R.id.resume);
        resumeButton.setOnClickListener(this);

        jumpButton = (Button) findViewById(R.id.jump);
        jumpButton.setOnClickListener(this);

        jumpToInput = (EditText) findViewById(R.id.jumpTo);

        totalText = (TextView) findViewById(R.id.total);
        curPosText = (TextView) findViewById(R.id.curPos);
        curStatusText = (TextView) findViewById(R.id.curStatus);
        errMsgText = (TextView) findViewById(R.id.errMsg);
    // Closes the trace opened at the top of onCreate.
    NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onPause() {
        // Unbinding does not deliver onServiceDisconnected, so the callback is unregistered and
        // the reference dropped here by hand; with the field null, clicks do nothing until the
        // next bind. Removing progressUpdater stops the once-a-second loop while the page is
        // hidden.
        unbindService(serviceConnection);
        if (audioPlayerService != null) {
            audioPlayerService.unRegisterCallback(AudioTestActivity.this);
            audioPlayerService = null;
        }
        handler.removeCallbacks(progressUpdater);
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // BIND_AUTO_CREATE creates the service if needed, and startService also marks it as
        // started, so it stays alive after onPause unbinds.
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(this, AudioPlayerService.class));

        // Starts the progress loop; it shows "unknown" until onServiceConnected sets the service.
        handler.post(progressUpdater);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v , this);
        final int id = v.getId();
        // Clicks that come before the connection are dropped; the exit call keeps the
        // instrumentation enter and exit paired on this early return.
        if (audioPlayerService == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (id == R.id.play) {
                    // Builds one album of three tracks, indexed 0 to 2 and served from AUDIO_HOST,
                    // wraps it in a single-album PlayList with 0 as its second argument, and hands
                    // it to the service.
                    AudioAlbum audioAlbum = new AudioAlbum();
                    audioAlbum.cover = null;
                    audioAlbum.docId = "我的音乐docId";
                    audioAlbum.tracks = new ArrayList<>();

                    AudioAlbum.AudioTrack audioTrack;
                    audioTrack = new AudioAlbum.AudioTrack("姚贝娜 爱无反顾", AUDIO_HOST + "/ybn.mp3", 0, "mocked_audioSrc", "mocked_audioInfo");
                    audioAlbum.tracks.add(audioTrack);
                    audioTrack = new AudioAlbum.AudioTrack("刘若英 后来", AUDIO_HOST + "/houlai.mp3", 1, "mocked_audioSrc", "mocked_audioInfo");
                    audioAlbum.tracks.add(audioTrack);
                    audioTrack = new AudioAlbum.AudioTrack("宫崎骏 天空之城", AUDIO_HOST + "/laputa.mp3", 2, "mocked_audioSrc", "mocked_audioInfo");
                    audioAlbum.tracks.add(audioTrack);
                    ArrayList<AudioAlbum> data = new ArrayList<>();
                    data.add(audioAlbum);

                    PlayList mPlayList = new PlayList(data, 0);
                    audioPlayerService.setPlayList(mPlayList);

            // The title line shows the placeholder text and the URL line shows the first track's
            // URL. AUDIO_HOST has no trailing slash and each track path starts with one.
            titleText.setText("没有设置新闻");

            urlText.setText(AUDIO_HOST + "/ybn.mp3");

        } else if (id == R.id.pause) {
            audioPlayerService.pause();
        } else if (id == R.id.stop) {
            audioPlayerService.stop(true);
        } else if (id == R.id.resume) {
            audioPlayerService.resume();
        } else if (id == R.id.jump) {
            // Input that is not an int, such as an empty field, "1.5" or "3000000000", logs the
            // parse error and leaves pointTo at 0, so the seek goes to the start.
            int pointTo = 0;

            try {
                pointTo = Integer.parseInt(jumpToInput.getText().toString());
            } catch (NumberFormatException ex) {
                AudioLog.log("AudioPlayer", "could not parse " + ex);
            }
            audioPlayerService.seekTo(pointTo);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Swipe and double-click events need no handling on this page.
     */
    @Override
    public void showPreviousItem() {

    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void onDoubleClicked() {

    }

    /**
     * Display names indexed by the status code passed to onStatusChanged: 0 is "idle", 3
     * "playing", 5 "end".
     */
    static final String[] statusNames = {"idle", "preparing", "prepared", "playing", "paused", "end"};

    @Override
    public void onError(int errorCode, String msg) {
        // Only the latest error is shown; a later error replaces it, and status changes leave it
        // on screen.
        errMsgText.setText("Error " + String.valueOf(errorCode) + " " + msg);
    }

    @Override
    public void onStatusChanged(int oldStatus, int status) {
        // 2 is the "prepared" status, from which on the duration is known
        if (status == 2) {
            totalText.setText(String.valueOf(audioPlayerService.getDuration()));
        }
        curStatusText.setText(statusNames[status]);
    }

    /**
     * Purchase requests from the player are ignored here, and no activity is offered as the one
     * that runs audio.
     */
    @Override
    public void askForMoney(String itemId, String backid, BigDecimal price, String fromWhat) {

    }

    @Override
    public Activity getAudioRunActivity() {
        return null;
    }

    /**
     * The lifecycle hooks from here down report each event to the NBS instrumentation and
     * otherwise keep the base behaviour.
     */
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
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
