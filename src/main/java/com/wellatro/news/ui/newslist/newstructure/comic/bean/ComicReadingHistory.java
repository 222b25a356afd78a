/*
 * Holds one comic reading record as plain fields that mirror the COMIC_READING_HISTORY columns,
 * which ComicReadingHistoryDao fills through the full constructor or the setters.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

/**
 * A comic the user has read: the album and the chapter reached, one row per doc id.
 */
public class ComicReadingHistory {
    private String docId;
    private String title;
    private String author;
    private String cover_v;
    /**
     * A primitive int, so a new record starts at 0 and the value can never be null, which matches
     * its NOT NULL column.
     */
    private int reading_chapter_order_num;

    public ComicReadingHistory() {
    }

    /**
     * The argument order matches the column order; ComicReadingHistoryDao.readEntity passes cursor
     * columns offset through offset + 4 in this order.
     */
    public ComicReadingHistory(String docId, String title, String author, String cover_v,
                               int reading_chapter_order_num) {
        this.docId = docId;
        this.title = title;
        this.author = author;
        this.cover_v = cover_v;
        this.reading_chapter_order_num = reading_chapter_order_num;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover_v() {
        return cover_v;
    }

    public void setCover_v(String cover_v) {
        this.cover_v = cover_v;
    }

    public int getReading_chapter_order_num() {
        return reading_chapter_order_num;
    }

    public void setReading_chapter_order_num(int reading_chapter_order_num) {
        this.reading_chapter_order_num = reading_chapter_order_num;
    }
}
