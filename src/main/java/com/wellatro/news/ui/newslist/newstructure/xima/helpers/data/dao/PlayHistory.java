/*
 * Data holder for one row of the PLAY_HISTORY table, which PlayHistoryDao reads and writes. Every
 * field is primitive and every column is NOT NULL, so unset values are stored as 0.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * 播放历史
 */
public class PlayHistory implements Serializable {

    /**
     * Primary key of the table, so each track id can have only one history row.
     */
    private long trackId;
    /**
     * album id for this 'Track'.
     */
    private long albumId;
    private long playBeginAt;
    private long playEndAt;
    /**
     * record the last position the user stopped
     */
    private int breakSecond;

    public PlayHistory() {
    }

    public PlayHistory(long trackId) {
        this.trackId = trackId;
    }

    /**
     * The parameters follow the table's column order, with breakSecond before playBeginAt and
     * playEndAt, not the order in which the fields are declared.
     */
    public PlayHistory(long trackId, long albumId, int breakSecond, long playBeginAt, long playEndAt) {
        this.trackId = trackId;
        this.albumId = albumId;
        this.breakSecond = breakSecond;
        this.playBeginAt = playBeginAt;
        this.playEndAt = playEndAt;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getBreakSecond() {
        return breakSecond;
    }

    public void setBreakSecond(int breakSecond) {
        this.breakSecond = breakSecond;
    }

    public long getPlayBeginAt() {
        return playBeginAt;
    }

    public void setPlayBeginAt(long playBeginAt) {
        this.playBeginAt = playBeginAt;
    }

    public long getPlayEndAt() {
        return playEndAt;
    }

    public void setPlayEndAt(long playEndAt) {
        this.playEndAt = playEndAt;
    }
}
