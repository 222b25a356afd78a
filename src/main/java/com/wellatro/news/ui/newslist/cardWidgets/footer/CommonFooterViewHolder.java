/*
 * Footer row made in code rather than inflated: a centred TextView spanning the list's width and
 * wrapping its height, refilled with the card's title on every bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.CommonFooterCard;

import unnamed.BindableViewHolder;

/**
 * A list's footer row: the card's title, centred.
 */
public class CommonFooterViewHolder extends BindableViewHolder<CommonFooterCard, Object> {
    private final TextView textView;

    public CommonFooterViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        textView = (TextView) itemView;
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding follows screen density: at density 3, 12 dp becomes 36 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onBindWithExtra(CommonFooterCard data, Object extra) {
        // The view is not hidden when the title is empty, so the padding still leaves a visible
        // gap.
        textView.setText(data.title);
    }
}
