/*
 * Epidemic card variant on the small-image layout. Unlike the large variant, its tap target is a
 * separate news_background view, looked up after the base constructor has finished. Tapping it
 * opens the sub card through the shared click handler and records the card as clicked under the
 * presenter's refresh id. Other taps fall back to the base handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.CardHistoryManager;

public class EpidemicSmallImageViewHolder extends EpidemicBaseViewHolder {

    private View newsBackgroundView;

    public EpidemicSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.viewholder_epidemic_small_image_layout);
        // Looked up directly rather than through an id getter, because only this layout has the
        // view; it must exist, since the listener is set on it right after.
        newsBackgroundView = findViewById(R.id.news_background);
        newsBackgroundView.setOnClickListener(this);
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
        // Same load as the base version, with image size type 3 added.
        newsImageView.withImageUrl(card.subCard.image).withDirectUrl(false).withImageSizeType(3).build();
    }

    @Override
    public void onClick(View v) {
        if (newsBackgroundView == v) {
            cardClickHandler.onCardClick(card.subCard);

            CardHistoryManager.getInstance().recordClickedCard(binder.refreshData.uniqueId, card);
        } else {
            super.onClick(v);
        }
    }
}
