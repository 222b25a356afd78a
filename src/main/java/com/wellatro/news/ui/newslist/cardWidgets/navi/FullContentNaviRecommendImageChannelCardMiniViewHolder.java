package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

/**
 * The icon navigation card of display type 155 (the small one).
 */
public class FullContentNaviRecommendImageChannelCardMiniViewHolder extends FullContentNaviRecommendImageChannelCardViewHolder {

    public FullContentNaviRecommendImageChannelCardMiniViewHolder(ViewGroup parent) {
        super(parent);
    }
}
