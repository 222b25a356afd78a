/*
 * Binds any ContentCard as a title-only row in card_simple_title_ns. Several subclasses in this
 * package reuse this binding unchanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.ContentCardPresenter;

/**
 * A news (or question) row with the title only; a tap opens the card.
 */
public class NewsNoImageViewHolder extends NewsBaseViewHolder<ContentCard, ContentCardPresenter<ContentCard>> {
    private final TextView titleView;

    public NewsNoImageViewHolder(ViewGroup parent) {
        // The presenter's type argument is inferred from the class's generic signature.
        super(parent, R.layout.card_simple_title_ns, new ContentCardPresenter<>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }
}
