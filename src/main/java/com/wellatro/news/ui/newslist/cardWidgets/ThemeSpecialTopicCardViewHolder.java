package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSpecialSquareItem;

import unnamed.ContentCardPresenter;

/**
 * A special topic in a feed, shown as the topic square shows it (ThemeSpecialSquareItem); a tap
 * opens it.
 */
public class ThemeSpecialTopicCardViewHolder extends NewsBaseViewHolder<ThemeSpecialTopicCard, ContentCardPresenter<ThemeSpecialTopicCard>> {

    public ThemeSpecialTopicCardViewHolder(ViewGroup parent) {
        super(new ThemeSpecialSquareItem(parent.getContext()), new ContentCardPresenter<ThemeSpecialTopicCard>());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onBindData() {
        ((ThemeSpecialSquareItem) itemView).bindCard(card);
    }
}
