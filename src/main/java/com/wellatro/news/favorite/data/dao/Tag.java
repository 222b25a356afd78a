package com.wellatro.news.favorite.data.dao;

/**
 * A tag the user files favorites under: the server's id, the owner and the title.
 */
public class Tag {
    private Long id;
    private long userId;
    private String title;

    public Tag() {
    }

    public Tag(Long id, long userId, String title) {
        this.id = id;
        this.userId = userId;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
