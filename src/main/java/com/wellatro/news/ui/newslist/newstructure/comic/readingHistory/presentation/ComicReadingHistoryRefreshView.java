package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.content.Context;
import android.util.AttributeSet;

public class ComicReadingHistoryRefreshView extends android.widget.FrameLayout {
    public ComicReadingHistoryRefreshView(Context context) {
        super(context);
    }

    public ComicReadingHistoryRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComicReadingHistoryRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
