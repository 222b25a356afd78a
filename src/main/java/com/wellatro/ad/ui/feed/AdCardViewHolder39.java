/*
 * An ad row whose images lie in a horizontal RecyclerView filled by AdCardAdapter, sized once in
 * the constructor from the screen. bindData saves the card's type, click URL and deep link, then
 * hands the card and this holder to the adapter. A row tap writes those saved values back onto the
 * card before the base click records and opens the ad. The row click therefore uses the values
 * from bind time, even if they changed on the card since then.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import unnamed.AdCardAdapter;
import unnamed.AdItemSpacingDecoration;
import unnamed.DensityUtil;

/**
 * Ad row with a horizontal strip of images. Each image may lead elsewhere; a tap on the row
 * restores the click target the card had when it was bound.
 */
@NBSInstrumented
public class AdCardViewHolder39 extends AdCardWithFeedbackViewHolder {
    protected RecyclerView imageView;
    protected int imageWidth;
    protected int imageHeight;

    private String clickUrl;
    private int adType;
    private String deeplinkUrl;

    public AdCardViewHolder39(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_39);
    }

    public AdCardViewHolder39(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        imageView = findView(R.id.image_container);
        imageView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // setupLayout runs inside the constructor, after imageView is set. A subclass override
        // therefore runs before that subclass's own field initializers.
        setupLayout();
    }

    /**
     * Three images fit across the shorter screen side, each 0.625 as tall as wide, then the width
     * is doubled.
     */
    protected void setupLayout() {
        // 3dp between items, with no extra space before the first item or after the last.
        addSpacingDecoration(DensityUtil.dp2px(3.0f), 0, 0);
        int side = Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
        // E.g. a shorter side of 1080px at density 3 gives (1080 - 18) / 3 = 354, so the height is
        // (int) 221.25 = 221 and the width is 442.
        int cell = (int) ((side - 6 * DensityUtil.getDensity()) / 3);
        imageHeight = (int) (0.625f * cell);
        imageWidth = imageHeight * 2;
    }

    protected void addSpacingDecoration(int itemSpacing, int firstItemSpacing, int lastItemSpacing) {
        imageView.addItemDecoration(new AdItemSpacingDecoration(itemSpacing, firstItemSpacing, lastItemSpacing));
    }

    @Override
    protected int getViewType() {
        return 2;
    }

    @Override
    protected void bindData() {
        clickUrl = ((AdvertisementCard) card).url;
        adType = card.getType();
        deeplinkUrl = card.getDeeplinkUrl();
        // A new adapter on each bind, using the size computed once in the constructor.
        imageView.setAdapter(new AdCardAdapter(this, card, imageWidth, imageHeight));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The values must be restored before super.onClick, which records the tap and opens the ad
        // from the card's current values.
        card.setType(adType);
        card.setClickUrl(clickUrl);
        card.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
