package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;

/**
 * A joke in a we-media (Yidianhao) channel: its text and all its pictures (none, one or several)
 * in one grid.
 */
public class WeMediaJokeCardViewHolder extends JokeMultiPicCardViewHolder {

    public WeMediaJokeCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
