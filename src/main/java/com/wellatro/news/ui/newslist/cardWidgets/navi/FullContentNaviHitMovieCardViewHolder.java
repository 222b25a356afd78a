package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

/**
 * A navigation card of the films on show (cType "movie_navigation"), one entry per film.
 */
public class FullContentNaviHitMovieCardViewHolder extends FullContentNaviCardViewHolder {

    public FullContentNaviHitMovieCardViewHolder(ViewGroup parent) {
        super(parent);
    }
}
