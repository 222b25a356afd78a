/*
 * Tip row built entirely in code with no layout file: a full-width TextView with equal padding on
 * all sides, into which each bind writes the card's title.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;

import unnamed.BindableViewHolder;

/**
 * The tip row of the theme discover list: the card's title, centred.
 */
public class ThemeDiscoverTipCardViewHolder extends BindableViewHolder<ThemeDiscoverTipCard, Object> {
    private final TextView textView;

    public ThemeDiscoverTipCardViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        // Reads back the TextView passed to super, so the field and itemView are the same view.
        textView = (TextView) itemView;
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12 dp to pixels for this screen, e.g. 24 px at density 2; the int cast drops
        // any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onBindWithExtra(ThemeDiscoverTipCard data, Object extra) {
        textView.setText(data.title);
    }
}
