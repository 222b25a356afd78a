/*
 * Builds a one-line footer in code: a source label and, to its right, a time label, both 11dp
 * text. bind fills it from a Card; the time appears only when the caller asks for it and the card
 * has a date. The date is shown relative to now, adjusted by the cached time difference. The views
 * are created in the constructor, so this panel needs no layout file.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;

import unnamed.TimeUtils;
import unnamed.GlobalDataCache;

/**
 * The footer of a hot-event card: its source and, when asked, how long ago it was published.
 */
public class HotEventBottomPanel extends LinearLayout {

    private final TextView sourceView;
    private final TextView timeView;

    public HotEventBottomPanel(Context context) {
        this(context, null);
    }

    public HotEventBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Centers the two labels vertically against each other when their heights differ.
        setGravity(Gravity.CENTER_VERTICAL);
        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        addView(sourceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 8dp into pixels for the gap between the labels; at a density of 2.0 this gives
        // 16 pixels.
        timeParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(timeView, timeParams);
    }

    public void bind(Card card, boolean showTime) {
        sourceView.setText(card.source);
        // Time is shown only when showTime is true and date is neither null nor empty; otherwise
        // it is hidden.
        if (showTime && !TextUtils.isEmpty(card.date)) {
            // The time difference from GlobalDataCache is passed to formatTime along with the
            // card's date string.
            timeView.setText(TimeUtils.formatTime(card.date, getContext(), GlobalDataCache.getDiffTime()));
            timeView.setVisibility(VISIBLE);
        } else {
            // GONE removes the gap as well, and hides text left from a card bound earlier.
            timeView.setVisibility(GONE);
        }
    }
}
