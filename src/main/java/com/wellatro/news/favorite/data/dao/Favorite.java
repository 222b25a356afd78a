/*
 * A plain row object for the FAVORITE table, read and written by FavoriteDao through its getters
 * and setters.
 */
package com.wellatro.news.favorite.data.dao;

/**
 * A saved favorite of the user: the favorited item's id, its title and url, and when it was saved.
 */
public class Favorite {
    /**
     * Local row key; null until FavoriteDao inserts the row, which then stores the new row id
     * here.
     */
    private Long id;
    /**
     * The favorite's string id, kept apart from the numeric local key; FavoriteTag rows hold a
     * value of this kind too.
     */
    private String favoriteId;
    private long userId;
    private String title;
    private String url;
    private long date;

    public Favorite() {
    }

    /**
     * Takes the values in the table's column order, which FavoriteDao.readEntity relies on.
     */
    public Favorite(Long id, String favoriteId, long userId, String title, String url, long date) {
        this.id = id;
        this.favoriteId = favoriteId;
        this.userId = userId;
        this.title = title;
        this.url = url;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
