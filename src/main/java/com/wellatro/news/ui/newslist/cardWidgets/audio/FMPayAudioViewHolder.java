package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import unnamed.BaseCardHandler;

/**
 * A paid audio, or one that can be tried, of the paid-audio list: its picture and title; a tap
 * opens it.
 */
public class FMPayAudioViewHolder extends AudioBaseViewHolder<FMPayAudioCard, BaseCardHandler<Card>> {
    public FMPayAudioViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_audio, new BaseCardHandler<Card>());
    }
}
