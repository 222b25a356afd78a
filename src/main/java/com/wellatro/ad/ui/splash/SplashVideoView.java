package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.wellatro.ad.data.SplashScreenConfig;

import java.io.File;

/**
 * Plays the video of a splash ad from its downloaded file, muted.
 */
public class SplashVideoView extends VideoView {

    public SplashVideoView(Context context) {
        super(context);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the video of the file. Returns false, and plays nothing, when the file is missing.
     */
    public boolean play(SplashScreenConfig config, String videoPath) {
        if (videoPath == null || !new File(videoPath).isFile()) {
            return false;
        }
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0f, 0f);
            }
        });
        setVideoPath(videoPath);
        start();
        return true;
    }

    /**
     * Stops the video and frees the player. finished says whether the splash ran its course (no
     * skip, back press or click); the player is freed either way.
     */
    public void release(boolean finished) {
        stopPlayback();
    }
}
