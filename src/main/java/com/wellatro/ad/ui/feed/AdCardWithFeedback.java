/*
 * Provides the base for ad cards that offer a feedback popup from a toggle button. initViews shows
 * the toggle when the click listener reports feedback enabled. onClick opens the popup from the
 * toggle; for other views it handles the click, or only dismisses the popup while it is open. The
 * current popup is kept in feedbackPopup so later clicks, subclasses and detaching can close it
 * through isSpecialType, which also clears the FeedbackPopupHolder entry.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;

import unnamed.FeedbackPopup;
import unnamed.AdItemData;
import unnamed.AdUtils;
import unnamed.AdItemCallback;
import unnamed.FeedbackPopupHolder;

@NBSInstrumented
public abstract class AdCardWithFeedback extends AdBaseCardView {

    PopupWindow feedbackPopup;
    private boolean feedbackEnabled;
    private View toggleButton;

    AdCardWithFeedback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardWithFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardWithFeedback(Context context) {
        this(context, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closing the popup on detach keeps it from staying on screen after the card leaves the
        // window.
        isSpecialType();
    }

    @Override
    protected void initViews() {
        super.initViews();
        toggleButton = findViewById(R.id.btnToggle);
        // clickListener must already be set when this runs. INVISIBLE rather than GONE keeps the
        // toggle's space in the layout when feedback is off.
        boolean showToggle = clickListener.isFeedbackEnabled();
        if (toggleButton != null) {
            toggleButton.setVisibility(showToggle ? View.VISIBLE : View.INVISIBLE);
        }
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public void setItemData(AdItemData itemData, int pos, AdItemCallback clickListener,
                            boolean isNoImgMode, boolean isFeedbackEnabled) {
        // The superclass always receives false for feedback, while this class stores the caller's
        // value in its own field.
        super.setItemData(itemData, pos, clickListener, isNoImgMode, false);
        this.feedbackEnabled = isFeedbackEnabled;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        trackClick();
        int viewId = v.getId();
        if (viewId == R.id.btnToggle) {
            View anchor = findViewById(R.id.btnToggle);
            showFeedbackPopup(this, anchor);
        } else if (feedbackPopup == null || !feedbackPopup.isShowing()) {
            handleClick();
        } else {
            isSpecialType();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    void showFeedbackPopup(final View anchor, View arrowView) {
        FeedbackPopup popup = new FeedbackPopup(context, adCard);
        popup.setListener(new FeedbackPopup.Listener() {
            @Override
            public void onFeedbackSubmitted(FeedbackPopup.Result result) {
                // On submission the listener is told about the card, the video player is released,
                // and a reason is saved only when the user picked one.
                clickListener.onFeedbackSelected(anchor, adCard);
                VideoManager.getInstance().releasePlayer();
                if (result.selected) {
                    AdUtils.saveFeedback(adCard, result.reasonId, result.reasonText);
                }
            }
        });
        popup.show(anchor, arrowView);
        // Stored after showing, so later taps and detaching can dismiss this popup.
        feedbackPopup = popup;
    }


    /**
     * Dismisses the popup if it is showing and clears both the field and the holder; with no popup
     * the call does nothing, so repeated calls have no effect.
     */
    void isSpecialType() {
        if (feedbackPopup != null) {
            if (feedbackPopup.isShowing()) {
                feedbackPopup.dismiss();
            }
            feedbackPopup = null;
            FeedbackPopupHolder.setCurrentPopup(null);
        }
    }

    @Override
    protected float getDateRestWidth() {
        // Space left in the bottom panel after the tag, source and toggle widths, for example 1000
        // - 120 - 200 - 48 = 632 px. It is 0 when there is no panel, and widths read 0 before
        // layout.
        float restWidth;
        if (bottomPanel == null) {
            restWidth = 0.0F;
        } else {
            restWidth = bottomPanel.getWidth();
            if (tagView != null) {
                restWidth -= tagView.getWidth();
            }

            if (sourceView != null) {
                restWidth -= sourceView.getWidth();
            }
            if (toggleButton != null) {
                restWidth -= toggleButton.getWidth();
            }
        }
        return restWidth;
    }
}
