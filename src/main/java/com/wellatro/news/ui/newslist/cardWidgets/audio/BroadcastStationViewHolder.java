package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMStationCard;

import unnamed.BaseCardHandler;

/**
 * A radio station of the stations list: its picture and name; a tap opens it.
 */
public class BroadcastStationViewHolder extends AudioBaseViewHolder<FMStationCard, BaseCardHandler<Card>> {
    public BroadcastStationViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_audio, new BaseCardHandler<Card>());
    }
}
