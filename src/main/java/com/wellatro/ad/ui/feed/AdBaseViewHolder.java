package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardClickCallback;
import unnamed.AdCardListener;
import unnamed.AdClickHandler2;
import unnamed.AdDownloadButtonHelper;
import unnamed.AdImpressionTracker;
import unnamed.BindableViewHolder;
import unnamed.TimeUtils;
import unnamed.DensityUtils;

/**
 * The base of the ad card rows of the feed. A bind keeps the card and the list's listener, finds
 * the views (bindViews), fills the title, the source, the date and the description, then lets the
 * subclass fill the rest (bindData). A tap on the row records the interaction and opens the ad.
 */
@NBSInstrumented
public abstract class AdBaseViewHolder extends BindableViewHolder<AdvertisementCard, AdCardListener>
        implements View.OnClickListener, View.OnTouchListener, AdCardClickCallback {

    protected AdvertisementCard card;
    /** The same card as {@link #card}: the rows read it under both names. */
    protected AdvertisementCard adCard;
    protected AdCardListener listener;

    protected TextView titleView;
    protected TextView summaryView;
    protected TextView sourceView;
    protected TextView dateView;
    /** The bottom row that holds the source, the date and the buttons. */
    protected View containerView;
    protected View iconView;
    protected View moreView;
    protected View cardView;
    protected AdDownloadButtonHelper downloadHelper;

    private AdClickHandler2 actionHandler;

    public AdBaseViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        titleView = findView(R.id.title);
        sourceView = findView(R.id.source);
        dateView = findView(R.id.date);
        containerView = findView(R.id.bottom_ad_panel);
        cardView = findView(R.id.card_view);
        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);
    }

    @Override
    public void bind(AdvertisementCard card, AdCardListener listener) {
        this.card = card;
        this.adCard = card;
        this.listener = listener;
        bindViews();
        bindTitle();
        bindBottomPanel();
        updateDescription();
        if (downloadHelper != null) {
            downloadHelper.bind(card, null, 1);
        }
        bindData();
    }

    /** Finds the views that change with the card; runs on every bind. */
    protected void bindViews() {
    }

    /** Fills the row from the card; a row with nothing of its own to show keeps this. */
    protected void bindData() {
    }

    /** The text beside the download button; rows without one show none. */
    protected void updateDescription() {
    }

    private void bindTitle() {
        if (titleView == null) {
            return;
        }
        titleView.setTextSize(getTextSize());
        // Without a title the summary takes its place.
        String text = !TextUtils.isEmpty(card.title) ? card.title : card.summary;
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void bindBottomPanel() {
        if (sourceView != null) {
            sourceView.setText(TextUtils.isEmpty(card.getSource()) ? "" : card.getSource());
        }
        if (dateView != null) {
            // The date shows only when it fits beside the other views of the bottom row. A new row
            // has no width before its first layout, so it is measured again after that layout.
            final String date = TextUtils.isEmpty(card.date) ? null : TimeUtils.formatTime(card.date, getContext(), 0);
            boolean fits = date != null && dateView.getPaint().measureText(date) <= availableWidth();
            dateView.setText(date);
            dateView.setVisibility(fits ? View.VISIBLE : View.GONE);
            if (date != null && containerView != null && containerView.getWidth() == 0) {
                containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (card != null && date.equals(dateView.getText().toString())) {
                            dateView.setVisibility(dateView.getPaint().measureText(date) <= availableWidth() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        }
    }

    /** The width left in the bottom row for the date. */
    protected float availableWidth() {
        return containerView == null ? 0 : containerView.getWidth();
    }

    /** The title's text size, in sp. */
    protected float getTextSize() {
        return DensityUtils.getTitleTextSize();
    }

    /** 0 for the common row style; the subclasses name their own. */
    protected int getCardStyle() {
        return 0;
    }

    /** 0 for a row of text and images, 1 for a video row, 2 for a row of scrolling images. */
    protected int getViewType() {
        return 0;
    }

    /** Shows the image at url, or hides the view when there is none. */
    protected void showImage(YdNetworkImageView view, String url, int type) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, type, true);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void recycle() {
        card = null;
        adCard = null;
    }

    /** The handler that opens this row's ad, made once and pointed at the current card. */
    protected AdClickHandler2 getActionHelper(AdvertisementCard ad) {
        if (actionHandler == null) {
            actionHandler = AdClickHandler2.create(ad);
        } else {
            actionHandler.update(ad);
        }
        return actionHandler;
    }

    @Override
    public AdClickHandler2 getActionHandler(AdvertisementCard ad) {
        return getActionHelper(ad);
    }

    @Override
    public void onBeforeClick() {
        beginAdInteraction();
    }

    @Override
    public void onAfterClick() {
        endAdInteraction();
    }

    /** Records the tap on the ad. */
    protected void beginAdInteraction() {
        if (card != null) {
            AdImpressionTracker.trackClick(card);
        }
    }

    /** Opens the ad: its app, its download or its landing page. */
    protected void endAdInteraction() {
        if (card != null) {
            getActionHelper(card).handleClick(getContext());
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        beginAdInteraction();
        endAdInteraction();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the tap go on to onClick.
        return false;
    }
}
