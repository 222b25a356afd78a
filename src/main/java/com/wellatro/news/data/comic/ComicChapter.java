package com.wellatro.news.data.comic;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A chapter of a comic album: its number (orderNum, from 1), title, cover and reading url.
 */
public class ComicChapter implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Stands for "no chapter" (orderNum 0) where a chapter is required. */
    public static final ComicChapter Dummy = new ComicChapter();

    public String id;
    public String albumId;
    /** Document of the album the chapter belongs to. */
    public String docId;
    public String title;
    public String image;
    public String url;
    public String updateTime;
    public int orderNum;
    public boolean isRemoved;

    /** Returns null for a null object. */
    public static ComicChapter fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ComicChapter chapter = new ComicChapter();
        chapter.id = json.optString("chapter_id");
        chapter.albumId = json.optString("album_id");
        chapter.docId = json.optString("docid");
        chapter.title = json.optString("title");
        chapter.image = json.optString("image");
        chapter.url = json.optString("url");
        chapter.updateTime = json.optString("update_time");
        chapter.orderNum = json.optInt("order_num");
        chapter.isRemoved = json.optBoolean("removed");
        return chapter;
    }
}
