/*
 * Ad card with a horizontally scrolling list of images, shown by a RecyclerView fed by
 * AdCardAdapter and sized from an 880 by 495 design. initViews sets up the list, side padding and
 * item spacing once. bindData saves the card's click url, type and deep link and creates a new
 * adapter for the ad. onClick puts those saved values back on adCard before the base click
 * handling, so whatever adCard holds at tap time is replaced by what was captured at bind.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardAdapter;
import unnamed.AdListPaddingHelper;
import unnamed.DensityUtil;
import unnamed.SpaceItemDecoration;

@NBSInstrumented
public class AdCardTemplate59 extends AdCardBasedTemplate {
    private RecyclerView imageContainer;

    private RecyclerView.LayoutManager layoutManager;

    private AdCardAdapter imageAdapter;

    /**
     * Design size passed to the adapter; 880 by 495 is a 16:9 shape.
     */
    private int designWidth;
    private int designHeight;

    private String cardClickUrl;
    private int cardType;
    private String cardDeeplinkUrl;
    /**
     * Keeps the item decoration from being added more than once, since RecyclerView applies every
     * decoration added to it.
     */
    private boolean decorationAdded;

    public AdCardTemplate59(Context context) {
        this(context, null);
    }

    public AdCardTemplate59(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate59(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();

            imageContainer = (RecyclerView) findViewById(R.id.image_container);
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            imageContainer.setLayoutManager(layoutManager);
            designWidth = 880;
            designHeight = 495;

            int padding = getResources().getDimensionPixelOffset(AdListPaddingHelper.getInstance().getPaddingRes());
            // The left padding matches the list padding and the right padding is zero.
            imageContainer.setPadding(padding, imageContainer.getPaddingTop(), 0, imageContainer.getPaddingBottom());

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) middleDivider.getLayoutParams();
            // The divider gets the same list inset on both sides.
            lp.setMargins(padding, lp.topMargin, padding, lp.bottomMargin);
            middleDivider.setLayoutParams(lp);

            // 8 dp between items, no top spacing, and the list padding as edge spacing.
            addSpacing(DensityUtil.dpToPx(8.0F), 0, padding);
        }
    }

    @Override
    protected int getAdjustPaddingType() {
        return 2;
    }

    private void addSpacing(int horizontalSpacing, int topSpacing, int edgeSpacing) {
        if (!decorationAdded) {
            imageContainer.addItemDecoration(new SpaceItemDecoration(horizontalSpacing, topSpacing, edgeSpacing));
            decorationAdded = true;
        }
    }

    @Override
    public void onClick(View v) {
        adCard.setType(cardType);
        adCard.setClickUrl(cardClickUrl);
        adCard.setDeeplinkUrl(cardDeeplinkUrl);
        super.onClick(v);
    }

    @Override
    protected void bindData() {
        super.bindData();
        this.cardClickUrl = adCard.getClickUrl();
        this.cardType = adCard.getType();
        this.cardDeeplinkUrl = adCard.getDeeplinkUrl();

        // A new adapter is built on every bind, with this card and the design size.
        imageAdapter = new AdCardAdapter(this, adCard, designWidth, designHeight);
        imageContainer.setAdapter(imageAdapter);
    }
}
