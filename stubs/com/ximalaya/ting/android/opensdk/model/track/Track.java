// Stand-in for the Ximalaya open SDK's Track: a plain bean for one audio track of an album.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel {
    private SubordinatedAlbum album;
    private String trackTitle;
    private String coverUrlLarge;
    /** Length in seconds. */
    private int duration;
    /** Position reached in an earlier play, in milliseconds. */
    private int lastPlayedMills;
    private int orderNum;
    private boolean paid;
    private boolean free;
    private boolean authorized;
    private boolean audition;

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLastPlayedMills() {
        return lastPlayedMills;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isAudition() {
        return audition;
    }
}
