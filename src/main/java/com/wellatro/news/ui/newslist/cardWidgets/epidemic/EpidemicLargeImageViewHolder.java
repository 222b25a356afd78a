/*
 * Epidemic card variant on the large-image layout, which supplies every optional view, so all the
 * base bind steps run. Its news image is a tap target: tapping it opens the sub card through the
 * shared click handler and records the card as clicked under the presenter's refresh id. Other
 * taps fall through to the base bottom-strip handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.CardHistoryManager;

public class EpidemicLargeImageViewHolder extends EpidemicBaseViewHolder {

    public EpidemicLargeImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.viewholder_epidemic_large_image_layout);
        // Relies on the base constructor having already found the view for news_image, since
        // getNewsImageId returns a real id.
        newsImageView.setOnClickListener(this);
    }

    @Override
    public int getCardBackgroundId() {
        return R.id.card_background;
    }

    @Override
    public int getMainTitleId() {
        return R.id.main_title;
    }

    @Override
    public int getNewsTitleId() {
        return R.id.news_title;
    }

    @Override
    public int getBottomDataViewId() {
        return R.id.bottom_data_view;
    }

    @Override
    public int getNewsImageId() {
        return R.id.news_image;
    }

    @Override
    public int getLabelTextViewId() {
        return R.id.label_text_view;
    }

    @Override
    public void bindExtraContent() {
    }

    @Override
    protected void bindNewsImage() {
        // Same load as the base version, with image size type 7 added.
        newsImageView.withImageUrl(card.subCard.image).withDirectUrl(false).withImageSizeType(7).build();
    }

    @Override
    public void onClick(View v) {
        if (v == newsImageView) {
            cardClickHandler.onCardClick(card.subCard);

            CardHistoryManager.getInstance().recordClickedCard(binder.refreshData.uniqueId, card);
        } else {
            super.onClick(v);
        }
    }
}
