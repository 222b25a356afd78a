/*
 * Data holder for one row of the TRACK table, which TrackDao fills and reads. Only trackId is
 * primitive. The album id, order, duration and extra info use wrapper or reference types, so a
 * missing value stays null instead of becoming 0. The title column is NOT NULL.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * entity for db.
 */
public class Track implements Serializable {

    private long trackId;
    /**
     * Nullable, so a track can be stored without an album.
     */
    private Long inAlbumId;
    private String title;
    /**
     * Integer rather than int, so a missing position is stored as NULL instead of 0.
     */
    private Integer orderInAlbum;
    private Integer trackDuration;
    private String extraInfo;

    public Track() {
    }

    /**
     * Leaves the title null, and the title must be set before an insert because its column is NOT
     * NULL.
     */
    public Track(long trackId) {
        this.trackId = trackId;
    }

    /**
     * The argument order matches the column order that TrackDao.readEntity reads in.
     */
    public Track(long trackId, Long inAlbumId, String title, Integer orderInAlbum, Integer trackDuration, String extraInfo) {
        this.trackId = trackId;
        this.inAlbumId = inAlbumId;
        this.title = title;
        this.orderInAlbum = orderInAlbum;
        this.trackDuration = trackDuration;
        this.extraInfo = extraInfo;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public Long getInAlbumId() {
        return inAlbumId;
    }

    public void setInAlbumId(Long inAlbumId) {
        this.inAlbumId = inAlbumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOrderInAlbum() {
        return orderInAlbum;
    }

    public void setOrderInAlbum(Integer orderInAlbum) {
        this.orderInAlbum = orderInAlbum;
    }

    public Integer getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(Integer trackDuration) {
        this.trackDuration = trackDuration;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
