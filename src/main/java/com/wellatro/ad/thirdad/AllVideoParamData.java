package com.wellatro.ad.thirdad;

import android.util.Log;

/**
 * How an ad's video was played, as reported by the player: the times in seconds, whether the
 * first and last frames were played, the scene, type, behaviour and status codes.
 */
public class AllVideoParamData {

    private int videoTime;
    private int beginTime;
    private int endTime;
    private int playFirstFrame;
    private int playLastFrame;
    private int scene;
    private int type;
    private int behavior;
    private int status;

    /**
     * Writes the values to the debug log.
     */
    public void log() {
        Log.d("AllVideoParamData", "videoTime=" + videoTime + " beginTime=" + beginTime
                + " endTime=" + endTime + " firstFrame=" + playFirstFrame + " lastFrame=" + playLastFrame
                + " scene=" + scene + " type=" + type + " behavior=" + behavior + " status=" + status);
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getPlayFirstFrame() {
        return playFirstFrame;
    }

    public int getPlayLastFrame() {
        return playLastFrame;
    }

    public int getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public int getBehavior() {
        return behavior;
    }

    public int getStatus() {
        return status;
    }
}
