/*
 * Adds a call button to a feedback-enabled ad card. initViews wires the button once, and onClick
 * handles its taps by button_type while passing every other tap to AdCardWithFeedback. bindData is
 * overridden to bind nothing.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.UUID;

import unnamed.AdUtils;

@NBSInstrumented
public class AdCardWithCall extends AdCardWithFeedback {
    TextView callButton;

    public AdCardWithCall(Context context) {
        this(context, null);
    }

    public AdCardWithCall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdCardWithCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            callButton = findViewById(R.id.call);
            callButton.setOnClickListener(this);
        }
    }

    @Override
    protected void bindData() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.call) {

            // track click
            trackClick();

            // Type 3 dials through the card's action handler. Type 0 saves a feedback record with
            // a fresh uuid and then runs the standard click. Other types only track the click.
            if (adCard.button_type == 3) {
                getActionHandler(adCard).dial(view.getContext());
            } else if (adCard.button_type == 0) {
                AdUtils.saveFeedback(adCard, null, null, UUID.randomUUID().toString());
                handleClick();
            }
        } else {
            super.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
