package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * The followed list's empty and error view. The list keeps its rows (entrances, placeholder) even
 * without cards, so a tap does not retry.
 */
public class MyFollowedEmptyView extends EmptyRefreshView {

    public MyFollowedEmptyView(Context context) {
        super(context);
        setCanRetry(false);
    }
}
