/*
 * Base for the audio-style card holders: it finds the shared image and title views, fills them on
 * each bind and routes taps on the whole row to the action helper. The bound type is generic, and
 * the handler only has to accept a supertype of it, so subclasses can pass a BaseCardHandler of
 * Card for any audio card type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdCardPresenter;
import unnamed.BaseCardHandler;

/**
 * An audio card of the feed: its picture and title. A tap hands the card to the action helper,
 * which opens it.
 */
public class AudioBaseViewHolder<Item extends ContentCard, Action extends BaseCardHandler<? super Item>>
        extends BaseItemViewHolderWithExtraData<Item, Action> implements View.OnClickListener {
    protected final YdNetworkImageView imageView;
    protected final YdTextView titleView;

    public AudioBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId, Action actionHelper) {
        super(parent, layoutResId, actionHelper);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        // The whole row is the tap target; this holder is its listener.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindWithExtra(Item card, AdCardPresenter extra) {
        // The base binding runs first, before the views are filled.
        super.onBindWithExtra(card, extra);
        titleView.setText(card.title);
        // The image is loaded with size code 5 and a non-direct URL; the call to build() starts
        // the request.
        imageView.withImageUrl(card.image).withImageSize(5).withDirectUrl(false).build();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap with no handler or no bound item does nothing, and the instrumentation enter and
        // exit calls still stay paired.
        if (actionHelper != null && item != null) {
            actionHelper.onCardClick(item);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
