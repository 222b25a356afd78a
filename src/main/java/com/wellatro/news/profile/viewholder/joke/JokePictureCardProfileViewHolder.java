/*
 * Adds one picture view under the base joke text and sets it from the joke's image URL on each
 * bind.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;

import unnamed.AdCardPresenter;

/**
 * A joke with one picture in a user's profile feed.
 */
public class JokePictureCardProfileViewHolder extends ProfileJokeViewHolder {
    private final YdNetworkImageView imageView;

    public JokePictureCardProfileViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_profile_joke_picture_ns);
        // The view is looked up in the subclass layout that was passed to the base constructor.
        imageView = findView(R.id.profile_joke_image);
    }

    @Override
    public void onBindWithExtra(JokeCard data, @Nullable AdCardPresenter extra) {
        // The base fills the text and review state before the picture is set.
        super.onBindWithExtra(data, extra);
        imageView.setImageUrl(data.image, 3, false);
    }
}
