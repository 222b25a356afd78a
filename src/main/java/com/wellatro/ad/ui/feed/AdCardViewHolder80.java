/*
 * Shows an ad card whose images scroll horizontally in a RecyclerView, fed by an AdCardAdapter
 * built for the bound card. bindData records the card's url, type and deeplink URL and sets a
 * fresh adapter. onClick writes those three values back onto the card before the superclass
 * handles the click. Any change made to them on the card after binding is undone first.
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
import unnamed.DensityUtils;

@NBSInstrumented
public class AdCardViewHolder80 extends AdCardWithFeedbackViewHolder {
    private final RecyclerView.LayoutManager layoutManager;
    protected RecyclerView imageContainer = (RecyclerView) findViewById(R.id.image_container);
    private AdCardAdapter adapter;
    private String url;
    private int type;
    private String deeplinkUrl;

    public AdCardViewHolder80(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_80);
    }

    public AdCardViewHolder80(ViewGroup parent, int layout) {
        super(parent, layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imageContainer.setLayoutManager(layoutManager);
        // Items are spaced 3dp apart with no bottom spacing. Each call to addImageDecoration adds
        // another decoration instead of replacing the last one.
        addImageDecoration(DensityUtil.dp2px(3.0F), 0, 0);
    }

    @Override
    protected int getCardStyle() {
        return 1;
    }

    protected void addImageDecoration(int spacing, int bottomSpacing1, int bottomSpacing2) {
        imageContainer.addItemDecoration(new AdItemSpacingDecoration(spacing, bottomSpacing1, bottomSpacing2));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adCard.setType(type);
        adCard.setClickUrl(url);
        adCard.setDeeplinkUrl(deeplinkUrl);
        super.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void bindData() {

        url = ((AdvertisementCard) adCard).url;
        type = adCard.getType();
        deeplinkUrl = adCard.getDeeplinkUrl();
        titleView.setTextSize(DensityUtils.getTitleTextSize());
        // Every bind replaces the adapter, so the list reflects only the card just bound.
        adapter = new AdCardAdapter(adCard);
        imageContainer.setAdapter(adapter);
    }
}
