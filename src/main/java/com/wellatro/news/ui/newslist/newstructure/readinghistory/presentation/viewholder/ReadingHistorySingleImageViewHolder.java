/*
 * Adds an image view to the base row. The public constructor picks the single-image layout, and
 * bind fills the title and source first, then loads the card's image.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ReadingHistoryCardAction;

/**
 * A reading history row with the document's image beside its title.
 */
public class ReadingHistorySingleImageViewHolder extends BaseReadingHistoryViewHolder {

    private final YdNetworkImageView imageView;

    public ReadingHistorySingleImageViewHolder(ViewGroup parent) {
        this(parent, R.layout.reading_history_item_single_image);
    }

    /**
     * Subclasses use this constructor to supply another layout, which must contain the image id
     * along with the title and source ids.
     */
    protected ReadingHistorySingleImageViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.reading_history_image);
    }

    @Override
    public void bind(Card card, ReadingHistoryCardAction cardAction) {
        super.bind(card, cardAction);
        imageView.setImageUrl(card.image, 3, false);
    }
}
