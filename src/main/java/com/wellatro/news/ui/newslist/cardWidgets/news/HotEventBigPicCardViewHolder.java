/*
 * Shows a hot event as a card with a ratio-locked image, an optional colored label, a title and a
 * formatted time, backed by HotEventPresenter. onBindData fills the views from the bound card and
 * logs an impression event. onClick opens the event URL in a web view when one exists and
 * otherwise falls back to the base click handling, logging a click event either way.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.GlobalDataCache;
import unnamed.HotEventNews;
import unnamed.HotEventPresenter;
import unnamed.DrawableUtils;
import unnamed.TimeUtils;
import unnamed.EventLogger;

@NBSInstrumented
public class HotEventBigPicCardViewHolder extends NewsBaseViewHolder<HotEventNews, HotEventPresenter<HotEventNews>> {
    private final TextView labelText;
    private final TextView titleText;
    private final TextView timeText;
    private final YdRatioImageView imageView;
    public HotEventBigPicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_event_big_pic, new HotEventPresenter<>());

        labelText = (TextView) findViewById(R.id.card_hot_event_big_pic_label_text_view);
        titleText = (TextView) findViewById(R.id.card_hot_event_big_pic_title_text_view);
        imageView = (YdRatioImageView) findViewById(R.id.card_hot_event_big_pic_image_view);
        // Set once here because the ratio does not depend on the card.
        imageView.setLengthWidthRatio(9f / 16f);
        timeText = (TextView) findViewById(R.id.card_hot_event_big_pic_time_text_view);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        // Picks bigImageUrl when non-empty, otherwise the first of imageUrls when that list is
        // non-null and non-empty, otherwise "". For example, an empty bigImageUrl with imageUrls
        // [a, b] loads a.
        final String url = !TextUtils.isEmpty(card.bigImageUrl) ? card.bigImageUrl : card.imageUrls != null && !card.imageUrls.isEmpty() ? card.imageUrls.get(0) : "";
        imageView.setImageUrl(url, 1, false);
        // Both branches set visibility, so a recycled holder never keeps the previous card's
        // label.
        if (card.label != null) {
            labelText.setText(card.label.text);
            // Tints the label background with the parsed label color, with R.color.red_ed2626
            // passed as the fallback.
            DrawableCompat.setTint(labelText.getBackground(), DrawableUtils.parseColor(card.label.color, R.color.red_ed2626));
            labelText.setVisibility(View.VISIBLE);
        }else{
            labelText.setVisibility(View.GONE);
        }
        titleText.setText(card.eventTitle);

        // Formatted with the time difference cached in GlobalDataCache.
        timeText.setText(TimeUtils.formatTime(card.eventTime, getContext(), GlobalDataCache.getDiffTime()));
        // Logged on every bind, so rebinding the same card logs the impression again.
        new EventLogger.Builder(2501)
                .page(17)
                .cardType(1057)
                .docId(card.id)
                .submit();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The web page is titled with the hot_event string resource.
        if (!TextUtils.isEmpty(card.eventUrl)) {
            HipuWebViewActivity.launchUrlDoc(getContext(), card, card.eventUrl, getResources().getString(R.string.hot_event));
        }else{
            super.onClick(view);
        }
        // Logged after either branch runs, so every tap records a click whether it opened the web
        // view or the base handler.
        new EventLogger.Builder(2502)
                .page(17)
                .cardType(1057)
                .docId(card.id)
                .submit();
        NBSActionInstrumentation.onClickEventExit();
    }
}
