package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.data.AdvertisementCard;

import unnamed.AdCardListener;
import unnamed.AdItem;
import unnamed.AdItemCallback;
import unnamed.BindableViewHolder;

/**
 * An ad row drawn by the ad's own card view (AdCardTemplateN), the root of the row's layout. The
 * view opens the ad itself; its feedback button dismisses the ad and its share button shares it,
 * through the row's listener.
 */
public class AdCardTemplateViewHolder extends BindableViewHolder<AdvertisementCard, AdCardListener> {

    public AdCardTemplateViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void bind(AdvertisementCard card, final AdCardListener listener) {
        final boolean feedback = listener != null && listener.canShow();
        AdItemCallback item = new AdItemCallback();
        item.item = card;
        ((AdBaseCardView) itemView).setItemData(new AdItem() {
            @Override
            public boolean isFeedbackEnabled() {
                return feedback;
            }

            @Override
            public void onFeedbackSelected(View view, AdvertisementCard ad) {
                listener.onCardClick(view, ad);
            }

            @Override
            public void onItemClick(AdvertisementCard ad) {
                listener.onCardExposed(ad);
            }
        }, getAdapterPosition(), item, false, feedback);
    }
}
