/*
 * Uses the base row with the no-image layout, which must still hold the title and source views.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * A reading history row without an image.
 */
public class ReadingHistoryNoImageViewHolder extends BaseReadingHistoryViewHolder {

    public ReadingHistoryNoImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.reading_history_item_no_image);
    }
}
