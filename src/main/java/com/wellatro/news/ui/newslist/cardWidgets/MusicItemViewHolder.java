/*
 * Uses a MusicItemCardView, created in code, as the row and passes each bound MusicItemCard to its
 * setItemData.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.MusicItemCard;

import unnamed.BindableViewHolder;

/**
 * The list row of a music card: a MusicItemCardView across the list's width.
 */
public class MusicItemViewHolder extends BindableViewHolder<MusicItemCard, Object> {

    public MusicItemViewHolder(ViewGroup parent) {
        super(new MusicItemCardView(parent.getContext()));
        // The view is built without a parent, so it is given full width and a height that wraps
        // its content.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onBindWithExtra(MusicItemCard card, Object extra) {
        ((MusicItemCardView) itemView).setItemData(card);
    }
}
