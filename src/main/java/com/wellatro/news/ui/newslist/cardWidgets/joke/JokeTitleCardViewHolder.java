/*
 * Builds the joke channel's title row and wires its two buttons to the action helper. One button
 * opens the UGC page and the other opens joke publishing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;

import unnamed.JokeTitleCardPresenter;

/**
 * The title row of the joke channel, with the user's own posts and publishing.
 */
public class JokeTitleCardViewHolder extends NewsBaseViewHolder<JokeTitleCard, JokeTitleCardPresenter> {

    public JokeTitleCardViewHolder(ViewGroup parent) {
        // The presenter comes from JokeTitleCardPresenter.create(), one per holder. The listeners
        // are set in the constructor, not on bind, because neither depends on the bound card.
        super(parent, R.layout.card_joke_title_ns, JokeTitleCardPresenter.create());
        findView(R.id.joke_title_my_posts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openUgcPage();
            }
        });
        findView(R.id.joke_title_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openJokePublish();
            }
        });
    }

    /**
     * Left empty: this holder reacts only through the listeners of its two buttons.
     */
    @Override
    public void onClick(View v) {
    }
}
