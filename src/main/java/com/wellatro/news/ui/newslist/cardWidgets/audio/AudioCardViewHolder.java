package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AudioCard;

import unnamed.BaseCardHandler;

/**
 * An audio document of the feed: its picture and title; a tap opens the audio.
 */
public class AudioCardViewHolder extends AudioBaseViewHolder<AudioCard, BaseCardHandler<Card>> {
    public AudioCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_audio, new BaseCardHandler<Card>());
    }
}
