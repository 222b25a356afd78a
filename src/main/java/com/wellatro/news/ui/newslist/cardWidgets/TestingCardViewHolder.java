/*
 * Fills a three-part card from the bound TestingCard: the title always, and the description and
 * picture only when the card has them. Rows with no description or image collapse those views, so
 * a reused holder never shows the previous card's text or picture.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.TestingCard;

import unnamed.BaseCardHandler;

/**
 * A quiz (testing) card: title, description and picture. A tap opens the quiz page and logs the
 * opening.
 */
public class TestingCardViewHolder extends NewsBaseViewHolder<TestingCard, BaseCardHandler<TestingCard>> {
    private final TextView titleView;
    private final TextView descriptionView;
    private final YdNetworkImageView imageView;

    public TestingCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_testing_ns, new BaseCardHandler<TestingCard>());
        titleView = findView(R.id.card_testing_title);
        descriptionView = findView(R.id.card_testing_description);
        imageView = findView(R.id.card_testing_image);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
        descriptionView.setText(card.description);
        // GONE, not just empty text, so a null or "" description takes no space; a card with
        // "Quiz" keeps it VISIBLE.
        descriptionView.setVisibility(TextUtils.isEmpty(card.description) ? View.GONE : View.VISIBLE);
        // Visibility is set on both branches because holders are reused: a card with an image
        // followed by one without must hide the view again.
        if (TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Loads the picture by URL with the image view's size argument 3 and the flag false.
            imageView.setImageUrl(card.image, 3, false);
        }
    }

    @Override
    public void onClick(View v) {
        // The web page is opened through the handler before the card is reported as opened.
        actionHelper.openWebUrl(card);
        actionHelper.onCardOpened(card);
    }
}
