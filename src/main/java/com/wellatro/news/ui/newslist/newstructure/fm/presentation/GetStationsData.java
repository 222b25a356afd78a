package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

/**
 * Which FM stations a station page lists: the page it was opened from and the classification.
 */
public class GetStationsData {
    public final int pageSource;
    public final String classificationId;

    public GetStationsData(int pageSource, String classificationId) {
        this.pageSource = pageSource;
        this.classificationId = classificationId;
    }
}
