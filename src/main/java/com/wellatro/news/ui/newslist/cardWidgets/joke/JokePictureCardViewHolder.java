/*
 * Binds a single-picture joke. After the shared joke binding, it loads the card's image. The
 * long-picture label is shown only when the size stored for that same image URL needs a cut.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;

/**
 * A joke with one picture, below its text; a long picture is shown cut and marked "长图".
 */
public class JokePictureCardViewHolder extends AbstractJokeCardViewHolder<JokeCard> {
    private final YdNetworkImageView imageView;
    private final TextView longPicLabel;

    public JokePictureCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_joke_picture_ns);
        imageView = findView(R.id.joke_card_image);
        longPicLabel = findView(R.id.joke_card_long_pic);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        // The same card.image string is the key into pictureArrayMap on the next line, so the
        // label always describes the picture just loaded.
        imageView.setImageUrl(card.image, 3, false);
        PictureSize size = card.pictureArrayMap.get(card.image);
        // The label is hidden when the URL has no stored size, and also when the stored size needs
        // no cut.
        longPicLabel.setVisibility(size != null && size.isNeedCut() ? View.VISIBLE : View.GONE);
    }
}
