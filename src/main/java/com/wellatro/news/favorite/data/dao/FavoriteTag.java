/*
 * A row object of the FAVORITE_TAG table pairing a favorite's string id with a tag id; id stays
 * null until FavoriteTagDao inserts the row and writes the new key back.
 */
package com.wellatro.news.favorite.data.dao;

/**
 * Links a favorite to one of its tags.
 */
public class FavoriteTag {
    private Long id;
    private String favoriteId;
    private long tagId;

    public FavoriteTag() {
    }

    public FavoriteTag(Long id, String favoriteId, long tagId) {
        this.id = id;
        this.favoriteId = favoriteId;
        this.tagId = tagId;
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

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
