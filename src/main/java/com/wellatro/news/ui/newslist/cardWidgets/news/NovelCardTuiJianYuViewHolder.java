/*
 * Shows a novel card in the small-image news layout. It rewrites the card's title before the base
 * class binds it. It also implements BottomPanelProvider and returns itself from getItemBinder, so
 * the base class asks it for the bottom panel, which is a NovelCardBottomPanel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NovelCardBottomPanel;
import com.wellatro.news.ui.newslist.data.NovelCard;

import unnamed.AdCardPresenter;
import unnamed.BottomPanel;
import unnamed.BottomPanelProvider;
import unnamed.ContentCardPresenter;

public class NovelCardTuiJianYuViewHolder extends NewsBaseSmallImageViewHolder<NovelCard, ContentCardPresenter<NovelCard>> implements BottomPanelProvider<NovelCard> {
    public NovelCardTuiJianYuViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns, new ContentCardPresenter<>());
    }

    @Override
    public void onBind(final NovelCard cardData, AdCardPresenter adPresenter) {
        // Show the title as 《title》summary, keeping the original title only once
        if (TextUtils.isEmpty(cardData.getOriginTitle())) {
            // An empty origin title marks a card that has not been rewritten yet. After the first
            // bind it holds the old title, so binding the same card again does not wrap it a
            // second time. Example: title Abc and summary xyz become 《Abc》xyz.
            cardData.setOriginTitle(cardData.title);
            cardData.title = "《" + cardData.title + "》" + cardData.summary;
        }

        // The rewrite has to come before this call so the base binding displays the new title.
        super.onBind(cardData, adPresenter);
    }

    @Override
    protected BottomPanelProvider<NovelCard> getItemBinder() {
        return this;
    }

    @Override
    public BottomPanel<NovelCard> getBottomPanel(Context context, NovelCard item) {
        // Builds a new panel on every call; nothing is cached.
        return new NovelCardBottomPanel(context);
    }
}
