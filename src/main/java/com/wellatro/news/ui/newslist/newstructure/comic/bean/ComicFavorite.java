package com.wellatro.news.ui.newslist.newstructure.comic.bean;

/**
 * A comic the user keeps among the favorites, one row per doc id.
 */
public class ComicFavorite {
    private String docId;

    public ComicFavorite() {
    }

    public ComicFavorite(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
