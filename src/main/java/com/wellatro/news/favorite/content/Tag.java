package com.wellatro.news.favorite.content;

/**
 * A tag the user files favorites under: the server's id, the owning user and the title. A tag the
 * user has just typed in is new until the server has given it an id.
 */
public class Tag {
    public long mID;
    public long mUserId;
    public String mTitle;
    public boolean mIsNew;
}
