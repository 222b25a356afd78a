/*
 * loadAd reads the first material URL and the expiry, downloads the video on the network executor,
 * and posts the result to the main thread. There it either reports an error, or stores the local
 * path and reports the load and the cache. showAd plays the stored file once in a full-screen
 * dialog. Completion reports completion and the reward, and any dismissal stops playback and
 * reports the close.
 */
package com.mob.adsdk.msad.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.VideoView;

import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.reward.RewardOption;
import com.mob.adsdk.reward.mob.MobRewardVideoDelegate;
import com.mob.adsdk.utils.VideoCacheDownloader;

/**
 * A Mob reward video: loadAd downloads the ad's video to the cache, then the ad is ready; showAd
 * plays it full screen. Watching it to the end earns the reward.
 */
public class MsadRewardVideo {
    private final Activity activity;
    private final MobRewardVideoAdListener listener;
    /**
     * Bound to the main looper, so every listener call from loadAd runs on the UI thread, although
     * the download does not.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoPath;
    private long expireTimestamp;
    private boolean shown;

    public MsadRewardVideo(Activity activity, RewardOption option, MobRewardVideoDelegate delegate,
                           MobRewardVideoAdListener listener) {
        // The option and the delegate are not needed to play a Mob video.
        this.activity = activity;
        this.listener = listener;
    }

    /** parser holds an ad whose first material is an mp4 video. */
    public void loadAd(AdResponseParser parser) {
        // An empty or null material list makes this throw. The expiry is stored before the
        // download starts, so it can be read while the video loads.
        final String url = parser.getMaterialUrls().get(0);
        expireTimestamp = parser.getExpireTime();
        AdNetworkClient.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String path;
                // Any failure, including a runtime error, becomes a null path, which ends in an
                // error callback rather than an exception on the executor thread.
                try {
                    path = VideoCacheDownloader.downloadVideo(activity, url);
                } catch (Throwable t) {
                    path = null;
                }
                // path is assigned in two branches, so it is not effectively final; the anonymous
                // Runnable captures this final copy instead.
                final String cached = path;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cached == null) {
                            listener.onAdError(219, "视频下载失败");
                            return;
                        }
                        videoPath = cached;
                        listener.onAdLoad(MsadRewardVideo.this);
                        listener.onVideoCached();
                    }
                });
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAd() {
        // Nothing happens before a video has loaded, on a second call, or while the activity is
        // finishing.
        if (videoPath == null || shown || activity.isFinishing()) {
            return;
        }
        // The flag is set before the dialog is built, so the ad is not shown again even if a later
        // step fails.
        shown = true;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final VideoView videoView = new VideoView(activity);
        dialog.setContentView(videoView);
        videoView.setVideoURI(Uri.fromFile(new java.io.File(videoPath)));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onVideoComplete();
                listener.onReward();
                // Dismissing fires the dismiss listener, so a finished video reports completion,
                // the reward and then the close, in that order.
                dialog.dismiss();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                videoView.stopPlayback();
                listener.onAdClosed();
            }
        });
        dialog.show();
        videoView.start();
        listener.onAdShow();
        listener.onAdExpose();
    }
}
