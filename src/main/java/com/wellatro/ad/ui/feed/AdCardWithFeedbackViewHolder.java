/*
 * Abstract feed ad card holder that adds a toggle button opening a dislike/feedback dialog. The
 * constructor registers the holder as the toggle's click listener, and bind hides the toggle
 * (INVISIBLE, keeping its space) when the listener's canShow() is false. Every click calls
 * beginAdInteraction; only a toggle click opens the dialog, and any other click ends the
 * interaction at once. availableWidth computes the width left in the container for subclasses to
 * narrow further.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.video.VideoManager;

import unnamed.AdCardListener;
import unnamed.AdDislikeHandler;
import unnamed.AdDislikeResult;
import unnamed.AdImpressionTracker;
import unnamed.AdLayoutType;
import unnamed.ResultCallback;

@NBSInstrumented
public abstract class AdCardWithFeedbackViewHolder extends AdBaseViewHolder {
    protected View toggleButton;

    public AdCardWithFeedbackViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);

        toggleButton = findView(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public void bind(final AdvertisementCard card, final AdCardListener listener) {
        super.bind(card, listener);

        if (toggleButton != null) {
            // Reads this.listener, the field that super.bind has just set, rather than the
            // parameter.
            toggleButton.setVisibility(this.listener.canShow() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    public void onClick(final View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Started for every click; for the toggle, endAdInteraction is not called here.
        beginAdInteraction();
        if (view.getId() == R.id.btnToggle) {
            showFeedbackDialog(itemView, findView(R.id.btnToggle));
        } else {
            endAdInteraction();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void showFeedbackDialog(final View view, final View anchor) {
        // Once the user picks a result, the card is reported to the listener as clicked, any
        // playing video is released, and feedback is tracked only when the result carries reasons.
        new AdDislikeHandler().showDislike(getContext(), card, anchor, new ResultCallback<AdDislikeResult>() {
            @Override
            public void onResult(AdDislikeResult result) {
                listener.onCardClick(view, card);
                VideoManager.getInstance().releaseVideo();
                if (result.hasReasons()) {
                    AdImpressionTracker.trackEvent(card, result.getFeedbackText(), result.getReasons());
                }
            }
        });
    }

    @Override
    protected float availableWidth() {
        // Returns 0 when there is no container to measure.
        if (containerView == null) {
            return 0;
        }

        // Example: a 1080 px container minus a 200 px icon, a 60 px more view and a 48 px toggle
        // leaves 772 px.
        float width = containerView.getWidth();

        if (iconView != null) {
            width -= iconView.getWidth();
        }

        // The more view's width counts only for cards whose layout type resolves to something
        // other than NONE.
        if (moreView != null
                && AdLayoutType.resolve(card) != AdLayoutType.NONE) {
            width -= moreView.getWidth();
        }

        if (toggleButton != null) {
            width -= toggleButton.getWidth();
        }

        return width;
    }
}
