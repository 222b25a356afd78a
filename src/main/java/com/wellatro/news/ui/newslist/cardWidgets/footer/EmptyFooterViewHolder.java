package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.EmptyFooterCard;

import unnamed.BindableViewHolder;

/**
 * The empty footer at the end of a list: a row that shows nothing.
 */
public class EmptyFooterViewHolder extends BindableViewHolder<EmptyFooterCard, Object> {

    public EmptyFooterViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
}
