package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * A reading history row of a short video: its cover beside its title.
 */
public class ReadingHistorySmallVideoViewHolder extends ReadingHistorySingleImageViewHolder {

    public ReadingHistorySmallVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.reading_history_item_small_video);
    }
}
