package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

/**
 * A navigation card of the films on show (cType "movie_navigation"), one entry per film; a film's
 * channel opens as a film (NaviChannelActivity).
 */
public class FullContentNaviHitMovieCardViewHolder extends FullContentNaviCardViewHolder {

    public FullContentNaviHitMovieCardViewHolder(ViewGroup parent) {
        super(parent);
        clickType = FullContentNaviClickHelper.ClickType.MOVIE;
    }
}
