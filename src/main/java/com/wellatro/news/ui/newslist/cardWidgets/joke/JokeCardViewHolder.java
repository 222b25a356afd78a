/*
 * Text-only joke row: it only supplies its layout, and the base class binds the text, tags and
 * counts and handles every tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * A joke with text only.
 */
public class JokeCardViewHolder extends AbstractJokeCardViewHolder<JokeCard> {

    public JokeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_joke_ns);
    }
}
