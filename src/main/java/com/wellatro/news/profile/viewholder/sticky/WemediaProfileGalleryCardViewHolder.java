/*
 * Shows a WemediaProfileGalleryCard as a single title taken from the simple-title layout. A tap
 * hands the card to the base holder's action helper, first as a click and then as an opened card.
 */
package com.wellatro.news.profile.viewholder.sticky;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard;

import unnamed.BaseCardHandler;

/**
 * Shows a gallery card of a we-media account's profile by its title; a tap opens it.
 */
public class WemediaProfileGalleryCardViewHolder extends NewsBaseViewHolder<WemediaProfileGalleryCard, BaseCardHandler<WemediaProfileGalleryCard>> {
    private final TextView titleView;

    public WemediaProfileGalleryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<WemediaProfileGalleryCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        // The card field is the one the base holder bound last, so the text is set again on each
        // rebind.
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // The click callback runs before the opened callback, and both get the same card.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
