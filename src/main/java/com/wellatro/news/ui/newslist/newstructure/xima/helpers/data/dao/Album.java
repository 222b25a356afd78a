/*
 * Data holder for one row of the ALBUM table, which AlbumDao reads and writes. AlbumDao fills it
 * either through the all-fields constructor or through the setters. The album id and last track id
 * are primitives, so they are never null and go into NOT NULL columns. The other fields may be
 * null, and a null field is stored as SQL NULL.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * entity for db.
 */
public class Album implements Serializable {

    /**
     * Primary key. AlbumDao.updateKeyAfterInsert writes the SQLite row id back here after an
     * insert, and for this INTEGER PRIMARY KEY column that is the same value.
     */
    private long albumId;
    /**
     * Its column is NOT NULL and the DAO binds it without a null check, so it must be set before
     * the entity is written.
     */
    private String title;
    /**
     * Primitive, so an album where this was never set is stored with 0.
     */
    private long lastTrackId;
    private String imageUrl_Small;
    private String imageUrl_Median;
    private String imageUrl_Large;
    private String wellatro_DocId;
    /**
     * Has three states: true and false are stored as 1 and 0, and null is stored as SQL NULL and
     * read back as null, not as false.
     */
    private Boolean album_Is_Paid;
    private String extraInfo;

    public Album() {
    }

    /**
     * Sets only the key and leaves the title null, so the title must still be set before an
     * insert.
     */
    public Album(long albumId) {
        this.albumId = albumId;
    }

    /**
     * The argument order matches the column order that AlbumDao.readEntity reads in.
     */
    public Album(long albumId, String title, long lastTrackId, String imageUrl_Small, String imageUrl_Median, String imageUrl_Large, String wellatro_DocId, Boolean album_Is_Paid, String extraInfo) {
        this.albumId = albumId;
        this.title = title;
        this.lastTrackId = lastTrackId;
        this.imageUrl_Small = imageUrl_Small;
        this.imageUrl_Median = imageUrl_Median;
        this.imageUrl_Large = imageUrl_Large;
        this.wellatro_DocId = wellatro_DocId;
        this.album_Is_Paid = album_Is_Paid;
        this.extraInfo = extraInfo;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLastTrackId() {
        return lastTrackId;
    }

    public void setLastTrackId(long lastTrackId) {
        this.lastTrackId = lastTrackId;
    }

    public String getImageUrl_Small() {
        return imageUrl_Small;
    }

    public void setImageUrl_Small(String imageUrl_Small) {
        this.imageUrl_Small = imageUrl_Small;
    }

    public String getImageUrl_Median() {
        return imageUrl_Median;
    }

    public void setImageUrl_Median(String imageUrl_Median) {
        this.imageUrl_Median = imageUrl_Median;
    }

    public String getImageUrl_Large() {
        return imageUrl_Large;
    }

    public void setImageUrl_Large(String imageUrl_Large) {
        this.imageUrl_Large = imageUrl_Large;
    }

    public String getWellatro_DocId() {
        return wellatro_DocId;
    }

    public void setWellatro_DocId(String wellatro_DocId) {
        this.wellatro_DocId = wellatro_DocId;
    }

    public Boolean getAlbum_Is_Paid() {
        return album_Is_Paid;
    }

    public void setAlbum_Is_Paid(Boolean album_Is_Paid) {
        this.album_Is_Paid = album_Is_Paid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
