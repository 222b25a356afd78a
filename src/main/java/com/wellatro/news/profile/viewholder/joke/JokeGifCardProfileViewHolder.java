/*
 * Adds a GIF view under the base joke text. The view is set to play on tap once, and it gets the
 * joke's image URL on each bind.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.data.JokeCard;

import unnamed.AdCardPresenter;

/**
 * A joke with a GIF in a user's profile feed; the GIF plays when tapped.
 */
public class JokeGifCardProfileViewHolder extends ProfileJokeViewHolder {
    private final YdGifView gifView;

    public JokeGifCardProfileViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_profile_joke_gif_ns);
        gifView = findView(R.id.profile_joke_gif);
        gifView.init();
        gifView.setClickToPlay(true);
    }

    @Override
    public void onBindWithExtra(JokeCard data, @Nullable AdCardPresenter extra) {
        // The base fills the text and review state before the GIF is set.
        super.onBindWithExtra(data, extra);
        gifView.setUrl(data.image, 3, false);
        // The GIF icon is turned on again on every bind.
        gifView.setShowGifIcon(true);
    }
}
