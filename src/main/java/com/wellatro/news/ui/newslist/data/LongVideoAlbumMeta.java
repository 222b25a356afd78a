/*
 * Holds a long video's album details, which Gson fills from JSON keys matching the field names;
 * the getters expose them read-only.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * Album details of a long video (film, series or show), read by Gson from "video_album_meta".
 */
public class LongVideoAlbumMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the JSON has no year, since Gson leaves an absent int at its default.
     */
    private int year;
    private String country;
    /**
     * Each array is null when its key is missing, and the getters return the arrays themselves, so
     * a caller's edits show in this object.
     */
    private String[] actors;
    private String[] directors;
    private String[] host;
    private String[] guests;

    public int getYear() {
        return year;
    }

    public String getCountry() {
        return country;
    }

    public String[] getActors() {
        return actors;
    }

    public String[] getDirectors() {
        return directors;
    }

    public String[] getHost() {
        return host;
    }

    public String[] getGuests() {
        return guests;
    }
}
