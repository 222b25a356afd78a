package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for the horizontal lists inside cards: the list measures its items, so a
 * list whose height wraps its content takes the height of its items.
 */
public class HeightDetectedLinearLayoutManager extends LinearLayoutManager {

    public HeightDetectedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
