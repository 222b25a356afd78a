package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import unnamed.BaseCardHandler;

/**
 * A free audio of the paid-audio list (display type 29): its picture and title; a tap opens it.
 */
public class FmFreeAudioViewHolder extends AudioBaseViewHolder<FMPayAudioCard, BaseCardHandler<Card>> {
    public FmFreeAudioViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_audio, new BaseCardHandler<Card>());
    }
}
