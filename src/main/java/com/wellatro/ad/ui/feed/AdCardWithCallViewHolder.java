/*
 * Adds a call button to the feedback ad card and handles its taps, while all other taps go to the
 * superclass. What a call tap does depends on the card's button_type. Type 3 dials through the
 * card's action helper. Type 0 reports a button click with a fresh random id and ends the
 * interaction. Any other type only begins the interaction.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import java.util.UUID;

import unnamed.AdCardListener;
import unnamed.AdImpressionTracker;

@NBSInstrumented
public class AdCardWithCallViewHolder extends AdCardWithFeedbackViewHolder {
    /**
     * Assigned after the superclass constructor returns, so it is set by the time this constructor
     * attaches the listener.
     */
    protected TextView callButton = (TextView) findViewById(R.id.call);

    public AdCardWithCallViewHolder(ViewGroup container, int layout) {
        super(container, layout);
        callButton.setOnClickListener(this);
    }

    @Override
    public void bind(AdvertisementCard advertisementCard, AdCardListener listener) {
        super.bind(advertisementCard, listener);
    }

    @Override
    protected void bindData() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.call) {
            beginAdInteraction();
            if (adCard.button_type == 3) {
                getActionHelper(adCard).dial(view.getContext());
            } else if (adCard.button_type == 0) {
                AdImpressionTracker.reportButtonClick(adCard, null, null, UUID.randomUUID().toString());
                endAdInteraction();
            }
        } else {
            super.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
