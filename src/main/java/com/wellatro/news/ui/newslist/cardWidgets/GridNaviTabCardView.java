/*
 * Builds a GridLayout of single-line text tabs, one for each non-null Channel, in columns of equal
 * width. There are four columns by default, and setInterestGraphContentCard switches to three.
 * setData clears the grid and adds the tabs in list order, wrapping them into rows by the column
 * count. A tapped tab opens its channel through ChannelNavigator when the tap's context is an
 * Activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.wellatro.news.data.Channel;

import java.util.List;

import unnamed.ChannelNavigator;
import unnamed.DensityUtil;

/**
 * A grid of channel tabs, four to a row (three in the interest-graph card). A tap on a tab opens
 * its channel.
 */
public class GridNaviTabCardView extends GridLayout {

    private static final int COLUMNS = 4;
    private static final int INTEREST_GRAPH_COLUMNS = 3;

    public GridNaviTabCardView(Context context) {
        this(context, null);
    }

    public GridNaviTabCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Four columns apply unless setInterestGraphContentCard is called; seven channels then
        // make one row of four and one row of three.
        setColumnCount(COLUMNS);
    }

    /** Lays the tabs out as the interest-graph card shows them. */
    public void setInterestGraphContentCard() {
        // Tabs leave their positions undefined, so they wrap by this count: six tabs make two rows
        // of three.
        setColumnCount(INTEREST_GRAPH_COLUMNS);
    }

    public void setData(List<Channel> channels) {
        removeAllViews();
        // A null list leaves the grid empty once the old tabs have been removed.
        if (channels == null) {
            return;
        }
        int padding = DensityUtil.dp2px(6);
        for (final Channel channel : channels) {
            if (channel == null) {
                continue;
            }
            TextView tab = new TextView(getContext());
            tab.setText(channel.name);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openChannelByTab takes an Activity; a tap whose context is anything else
                    // does nothing.
                    if (v.getContext() instanceof Activity) {
                        ChannelNavigator.openChannelByTab((Activity) v.getContext(), channel, "");
                    }
                }
            });
            // An undefined position lets GridLayout place the tabs in order; a column weight of 1
            // with width 0 makes the columns share the width equally.
            LayoutParams params = new LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            addView(tab, params);
        }
    }
}
