package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * A joke with a GIF: its still picture shows in the list and plays when tapped.
 */
public class JokeGifCardViewHolder extends AbstractJokeCardViewHolder<JokeCard> {
    private final YdGifView gifView;

    public JokeGifCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_joke_gif_ns);
        gifView = findView(R.id.joke_card_gif);
        gifView.init();
        gifView.setClickToPlay(true);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        gifView.setUrl(card.image, 3, false);
        gifView.setShowGifIcon(true);
    }
}
