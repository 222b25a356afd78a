package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * What the Migu TV channel list shows when it has nothing; the list sets its background from the
 * theme.
 */
public class MiguEmptyRefreshView extends EmptyRefreshView {

    public MiguEmptyRefreshView(Context context) {
        super(context);
    }
}
