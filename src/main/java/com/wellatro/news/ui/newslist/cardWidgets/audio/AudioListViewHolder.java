/*
 * Builds the rows of an audio list card on each bind: the card's title on top, then one inflated
 * card_fm_audio row per AudioCard in contentList, each with its own title, picture and tap
 * handler. The rows are rebuilt each time because the holder is reused for other list cards. A tap
 * on a row reports that row's audio, not the list card, to the shared BaseCardHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdCardPresenter;
import unnamed.BaseCardHandler;

/**
 * A list of audio documents under the card's title: one row (picture and title) per audio; a tap
 * on a row opens that audio.
 */
public class AudioListViewHolder extends BaseItemViewHolderWithExtraData<AudioListCard, BaseCardHandler<Card>> {
    private final YdTextView titleView;
    private final ViewGroup listContainer;

    public AudioListViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_audio_list, new BaseCardHandler<Card>());
        titleView = findViewById(R.id.title);
        listContainer = findViewById(R.id.audio_list_container);
    }

    @Override
    public void onBindWithExtra(AudioListCard card, AdCardPresenter extra) {
        super.onBindWithExtra(card, extra);
        titleView.setText(card.title);
        // Clears the previous card's rows; without this, rows from earlier binds would pile up
        // under the new ones.
        listContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // An empty contentList leaves only the title, with no rows.
        for (final AudioCard audio : card.contentList) {
            // Passing false inflates with the container's layout params but leaves adding to
            // addView below.
            View row = inflater.inflate(R.layout.card_fm_audio, listContainer, false);
            ((YdTextView) row.findViewById(R.id.title)).setText(audio.title);
            ((YdNetworkImageView) row.findViewById(R.id.image)).withImageUrl(audio.image).withImageSize(5)
                    .withDirectUrl(false).build();
            // Each listener holds its own final audio, so a tap on the second row reports the
            // second AudioCard.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    actionHelper.onCardClick(audio);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            listContainer.addView(row);
        }
    }
}
