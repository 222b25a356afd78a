package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;

import unnamed.BindableViewHolder;
import unnamed.NewsIntentBuilder;

/**
 * A hot-tracking card row. The list binds it through onBind, which by default hands the card to
 * bindCard. While the row is attached and canAutoSwitch allows it, it moves the card on to its
 * next item every few seconds and lets the subclass show it in onSwitch. A tap opens the tracked
 * article.
 */
public class HotTrackingViewHolder<T extends HotTrackingCard> extends BindableViewHolder<T, Object>
        implements View.OnClickListener {

    private static final int MSG_SWITCH = 1;
    private static final long SWITCH_INTERVAL_MS = 3000L;

    /** The card bindCard shows. */
    protected T card;
    /** The card onBind shows, whose current index the switching moves on. */
    protected T item;

    private final Handler switchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_SWITCH || item == null || !canAutoSwitch()) {
                return;
            }
            item.moveToNext();
            onSwitch(msg);
            sendEmptyMessageDelayed(MSG_SWITCH, SWITCH_INTERVAL_MS);
        }
    };

    public HotTrackingViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void onBindWithExtra(T data, Object extra) {
        onBind(data);
    }

    /**
     * Shows the card; by default through bindCard.
     */
    public void onBind(T card) {
        bindCard(card);
    }

    public void bindCard(T card) {
    }

    @Override
    public void onAttached() {
        onAttach();
    }

    @Override
    public void onDetached() {
        switchHandler.removeMessages(MSG_SWITCH);
    }

    /**
     * The row is on screen: the exposure is reported and the switching starts.
     */
    public void onAttach() {
        if (isExposureEnabled()) {
            reportExposure();
        }
        startSwitching();
    }

    /**
     * The page is back in front: the switching starts again.
     */
    public void resume() {
        startSwitching();
    }

    private void startSwitching() {
        switchHandler.removeMessages(MSG_SWITCH);
        if (item != null && canAutoSwitch()) {
            switchHandler.sendEmptyMessageDelayed(MSG_SWITCH, SWITCH_INTERVAL_MS);
        }
    }

    /**
     * Shows the item the card has moved on to.
     */
    protected void onSwitch(Message msg) {
    }

    /**
     * Whether the card has items enough to switch between.
     */
    protected boolean canAutoSwitch() {
        return false;
    }

    protected boolean isExposureEnabled() {
        return false;
    }

    protected void reportExposure() {
    }

    /**
     * The colour the string gives, or defaultColor when it is empty or no colour.
     */
    protected int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    protected Context context() {
        return itemView.getContext();
    }

    protected Resources resources() {
        return itemView.getResources();
    }

    /**
     * Opens the tracked article.
     */
    @Override
    public void onClick(View v) {
        T shown = card != null ? card : item;
        if (shown == null || shown.getDocInfo() == null) {
            return;
        }
        NewsActivity.launch(new NewsIntentBuilder(v.getContext()).setDocId(shown.getDocInfo().docid)
                .setImpressionId(shown.impId)
                .setLogMeta(shown.log_meta)
                .applyExtras());
    }
}
