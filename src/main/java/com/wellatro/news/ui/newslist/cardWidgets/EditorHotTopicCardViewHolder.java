/*
 * Puts an EditorHotTopicCard's title into the simple title layout; a tap tells the BaseCardHandler
 * that the card was clicked and opened.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;

import unnamed.BaseCardHandler;

/**
 * Shows a hot topic picked by the editors by its title; a tap opens it.
 */
public class EditorHotTopicCardViewHolder extends NewsBaseViewHolder<EditorHotTopicCard, BaseCardHandler<EditorHotTopicCard>> {
    private final TextView titleView;

    public EditorHotTopicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<EditorHotTopicCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // The click is reported first and the open second, with no type check on the handler.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
