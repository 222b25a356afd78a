/*
 * Inflates the given layout without attaching it, finds the title and source text views in it, and
 * on bind fills them from the card and installs a click listener. A subclass passes its own
 * layout, which must contain both ids, or bind fails when it sets the text.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.ReadingHistoryCardAction;

/**
 * One row of the reading history: the document's title and source. A tap opens the document
 * through the card action and reports it.
 */
public class BaseReadingHistoryViewHolder extends RecyclerView.ViewHolder {

    protected final TextView titleView;
    protected final TextView sourceView;

    public BaseReadingHistoryViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // The row is not attached because the RecyclerView adds it itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        titleView = (TextView) itemView.findViewById(R.id.reading_history_title);
        sourceView = (TextView) itemView.findViewById(R.id.reading_history_source);
    }

    public void bind(final Card card, final ReadingHistoryCardAction cardAction) {
        titleView.setText(card.title);
        sourceView.setText(card.source);
        // A new listener on every bind replaces the old one, so a recycled row always acts on the
        // card it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardAction.onCardClick(card);
                cardAction.onCardOpened(card);
            }
        });
    }
}
