/*
 * Builds a horizontal row of equal-width text tabs from a BaikeMYCard's tab list and keeps one tab
 * selected at a time. bindData clears the row and tabViews, then adds one TextView per non-null
 * tab. The first tab added is selected during binding, so the listener hears a selection before
 * any tap. select marks only the chosen view as selected and bold, then passes its tab to the
 * listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.BaikeMYCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab row of the health encyclopedia card: one tab per BaikeTab of the card. Binding selects
 * the first tab; a tap selects another. The listener hears each selection.
 */
public class BaikeMYTabContainerView extends LinearLayout {

    /** Told the tab the user selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(BaikeMYCard.BaikeTab tab);
    }

    /**
     * Tab views in the order they were added; select iterates this list, so it is cleared together
     * with removeAllViews on every rebind.
     */
    private final List<TextView> tabViews = new ArrayList<>();

    public BaikeMYTabContainerView(Context context) {
        this(context, null);
    }

    public BaikeMYTabContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindData(BaikeMYCard card, final OnTabSelectedListener listener) {
        // Rebinding starts from an empty row so that a recycled row doesn't stack old tabs beside
        // new ones.
        removeAllViews();
        tabViews.clear();
        // A null card or tab list leaves the row empty, and the listener is not called.
        if (card == null || card.tabs == null) {
            return;
        }
        for (int i = 0; i < card.tabs.size(); i++) {
            final BaikeMYCard.BaikeTab tab = card.tabs.get(i);
            // Null entries add no view, so view positions can differ from indexes in card.tabs.
            if (tab == null) {
                continue;
            }
            final TextView tabView = new TextView(getContext());
            tabView.setText(tab.name);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tabView.setGravity(Gravity.CENTER);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tabView, tab, listener);
                }
            });
            tabViews.add(tabView);
            // Width 0 with weight 1 splits the row evenly: with three tabs, each gets a third.
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // A size of 1 means this is the first non-null tab, even if earlier entries were null.
            if (tabViews.size() == 1) {
                select(tabView, tab, listener);
            }
        }
    }

    private void select(TextView selected, BaikeMYCard.BaikeTab tab, OnTabSelectedListener listener) {
        for (TextView tabView : tabViews) {
            // Compares by reference, so only the tapped view is selected; tapping the tab that is
            // already selected still calls the listener again.
            tabView.setSelected(tabView == selected);
            tabView.setTypeface(null, tabView == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
