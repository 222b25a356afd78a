package com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * What the FM lists (stations, categories, contents) show when they have nothing.
 */
public class FMEmptyRefreshView extends EmptyRefreshView {

    public FMEmptyRefreshView(Context context) {
        super(context);
    }
}
