/*
 * Builds, in code, a vertical block for a complex template: a 16sp header title over a row that
 * scrolls sideways. Each onBindWithExtra call sets the header and rebuilds the row with one plain
 * text view per child template, showing that child's title. The extra argument is unused, and
 * nothing here handles taps.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

import unnamed.BindableViewHolder;

/**
 * A complex template laid out across: the header's title, then the child templates side by side
 * in a row that scrolls sideways, each shown by its title.
 */
public class TemplateComplexHorizontalViewHolder extends BindableViewHolder<TemplateComplexTopLayer, Object> {
    private final TextView headerView;
    private final LinearLayout itemsView;

    public TemplateComplexHorizontalViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp of padding on every side, converted to pixels for the screen's density.
        int padding = dp(12);
        root.setPadding(padding, padding, padding, padding);
        headerView = new TextView(parent.getContext());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(headerView);
        HorizontalScrollView scrollView = new HorizontalScrollView(parent.getContext());
        itemsView = new LinearLayout(parent.getContext());
        itemsView.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(itemsView);
        root.addView(scrollView);
    }

    /**
     * Converts dp to whole pixels by the display density, truncating the result; at density 2.0,
     * dp(12) gives 24.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, itemView.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindWithExtra(TemplateComplexTopLayer data, Object extra) {
        headerView.setText(data.headerTitle);
        // Clearing first keeps views from an earlier bind out of the row when the holder is bound
        // again.
        itemsView.removeAllViews();
        for (BaseTemplate child : data.subTemplates) {
            // This local itemView hides the holder's own field, so inside the loop it means the
            // new child text view.
            TextView itemView = new TextView(getContext());
            // 8dp above and 16dp to the right of each title keep the items apart in the row.
            itemView.setPadding(0, dp(8), dp(16), 0);
            itemView.setText(child.title);
            itemsView.addView(itemView);
        }
    }
}
