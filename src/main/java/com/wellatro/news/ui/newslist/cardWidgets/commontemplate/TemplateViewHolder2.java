/*
 * Shows a Template2 card as a single title line on the simple-title layout. onBindData sets the
 * text, and a tap reports a click and then an open to the base card handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.template.Template2;

import unnamed.BaseCardHandler;

/**
 * Shows the card by its title; a tap opens it.
 */
public class TemplateViewHolder2 extends NewsBaseViewHolder<Template2, BaseCardHandler<Template2>> {
    private final TextView titleView;

    public TemplateViewHolder2(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<Template2>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        // The click is reported before the open, and both go through the handler built in the
        // constructor.
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
