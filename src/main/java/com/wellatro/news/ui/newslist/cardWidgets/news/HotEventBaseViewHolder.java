/*
 * Shared base for hot event card holders; it picks the card image URL and handles taps on the
 * card. A tap opens the card's URL in a web view when one is set, and otherwise falls back to the
 * default news holder click. In both cases it reports a user action for the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.HotEventCard;

import unnamed.ContentCardPresenter;
import unnamed.UserActionReporter;

/**
 * Base class for Hot Event Card.
 */
@NBSInstrumented
public class HotEventBaseViewHolder extends NewsBaseViewHolder<HotEventCard, ContentCardPresenter<HotEventCard>> {

    public HotEventBaseViewHolder(ViewGroup parent, int layoutResId, ContentCardPresenter<HotEventCard> presenter) {
        super(parent, layoutResId, presenter);
    }

    public HotEventBaseViewHolder(View view, ContentCardPresenter<HotEventCard> presenter) {
        super(view, presenter);
    }

    /**
     * Prefers the single image field, then the first entry of imageUrls, and returns an empty
     * string when neither is set, so callers never get null.
     */
    protected String getImageUrl() {
        if (!TextUtils.isEmpty(card.image)) {
            return card.image;
        } else if (card.imageUrls != null && !card.imageUrls.isEmpty()) {
            return card.imageUrls.get(0);
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, HotEventBaseViewHolder.this);
        if (!TextUtils.isEmpty(card.url)) {
            HipuWebViewActivity.launchUrlDoc(getContext(), card, card.url, getResources()
                    .getString(R.string.hot_event));
        } else {
            super.onClick(v);
        }
        // Sent after either branch, so a tap is reported whether or not a URL was present.
        new UserActionReporter.ActionBuilder(2502).setPage(17).setCard(1057).setDocId(card.id).send();
        NBSActionInstrumentation.onClickEventExit();
    }
}
