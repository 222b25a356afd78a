/*
 * Shows a HotBookListCard as a single padded TextView, built in code without a layout, that holds
 * the card's title. The AdCardPresenter passed at bind time is ignored.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.HotBookListCard;

import unnamed.AdCardPresenter;
import unnamed.BindableViewHolder;
import unnamed.DensityUtil;

/**
 * Shows a hot book list card: its title.
 */
@Deprecated
public class HotBookListViewHolder extends BindableViewHolder<HotBookListCard, AdCardPresenter> {
    private final TextView titleView;

    public HotBookListViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        // The row view is the TextView itself, so the field is just itemView cast back.
        titleView = (TextView) itemView;
        // The view is the list item itself, so it takes RecyclerView params: full width, with
        // height wrapping the text.
        titleView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15dp is converted to pixels for the screen and applied on all four sides.
        int padding = DensityUtil.dp2px(15);
        titleView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onBindWithExtra(HotBookListCard card, AdCardPresenter extra) {
        titleView.setText(card.title);
    }
}
