package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;

import unnamed.BindableViewHolder;
import unnamed.ItemBinder;

/**
 * A row of the Migu TV lists. The list binds it with the card and the helper that opens what the
 * row shows (the plug-in launcher, or the classify column's helper).
 */
public class BaseMiguTvChannelViewHolder<Helper extends ItemBinder<Card>> extends BindableViewHolder<Card, Helper> {
    protected Helper actionHelper;

    public BaseMiguTvChannelViewHolder(ViewGroup parent, @LayoutRes int layoutResId, Helper actionHelper) {
        super(parent, layoutResId);
        this.actionHelper = actionHelper;
    }
}
