/*
 * Holds one watched TV channel as a plain, mutable row object: its prdCount, its title and image,
 * a favorite flag, the time of its last play and two extra text slots, all set through the
 * seven-argument constructor and each with its own getter and setter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

/**
 * entity for db: one watched TV channel, keyed by prdCount (MiguChannelHistoryDao).
 */
public class MiguChannelHistory {

    private String prdCount;
    private String title;
    private String image;
    private boolean favorite;
    /** Time of the last play; the store sorts and trims by it. */
    private long timestamp;
    /**
     * Two free text slots whose meaning this class does not fix; they are stored and returned
     * exactly as given, null included.
     */
    private String extraInfo1;
    private String extraInfo2;

    /**
     * Parameter order matches columns 0 to 6, which MiguChannelHistoryDao.readEntity reads in the
     * same order.
     */
    public MiguChannelHistory(String prdCount, String title, String image, boolean favorite, long timestamp,
                              String extraInfo1, String extraInfo2) {
        // No value is checked or converted: null strings are kept as null, and any timestamp is
        // accepted, including zero and negative ones.
        this.prdCount = prdCount;
        this.title = title;
        this.image = image;
        this.favorite = favorite;
        this.timestamp = timestamp;
        this.extraInfo1 = extraInfo1;
        this.extraInfo2 = extraInfo2;
    }

    public String getPrdCount() {
        return prdCount;
    }

    public void setPrdCount(String prdCount) {
        // Like every setter here, this changes only this object.
        this.prdCount = prdCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The getter is named getFavorite, not isFavorite, so code that looks accessors up by name
     * sees this name.
     */
    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getExtraInfo1() {
        return extraInfo1;
    }

    public void setExtraInfo1(String extraInfo1) {
        this.extraInfo1 = extraInfo1;
    }

    public String getExtraInfo2() {
        return extraInfo2;
    }

    public void setExtraInfo2(String extraInfo2) {
        this.extraInfo2 = extraInfo2;
    }
}
