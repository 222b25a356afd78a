/*
 * Shows several images in a horizontal RecyclerView inside the card. The constructor sets up a
 * horizontal layout manager, applies the list padding to the recycler's left side and to both card
 * margins, and adds one spacing decoration. bindData saves the card's type, click URL and
 * deeplink, then gives the recycler a new AdCardAdapter for that card. onClick restores those
 * saved values before the parent handles a tap, which undoes any change the item views made to the
 * card.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import unnamed.AdCardAdapter;
import unnamed.AdItemSpacingDecoration;
import unnamed.AdListPaddingHelper;
import unnamed.DisplayUtils;

/**
 * 多图样式
 */
@NBSInstrumented
public class AdCardViewHolder59 extends AdCardWithDownloadViewHolder {
    private final RecyclerView imageRecycler;
    private final RecyclerView.LayoutManager layoutManager;
    private AdCardAdapter imageAdapter;

    private final int imageWidth;
    private final int imageHeight;

    public AdCardViewHolder59(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_59);

        imageRecycler = findView(R.id.image_container);
        // The layout manager scrolls horizontally and is not reversed.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imageRecycler.setLayoutManager(layoutManager);

        // Every adapter built in bindData receives this fixed 880 by 495 size.
        imageWidth = 880;
        imageHeight = 495;

        int paddingLeft = getResources().getDimensionPixelOffset(AdListPaddingHelper.getInstance().getPaddingRes());
        // The recycler is padded on the left only. The right padding is set to 0.
        imageRecycler.setPadding(paddingLeft, imageRecycler.getPaddingTop(), 0, imageRecycler.getPaddingBottom());
        LinearLayout.LayoutParams cardLp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        cardLp.setMargins(paddingLeft, cardLp.topMargin, paddingLeft, cardLp.bottomMargin);
        cardView.setLayoutParams(cardLp);
        // The decoration gets 6 dp between items, 0 before the first item, and the list padding
        // after the last item.
        addSpacingDecoration(DisplayUtils.dpToPx(6), 0, paddingLeft);
    }

    @Override
    protected int getViewType() {
        return 2;
    }

    /**
     * Each call adds another decoration to the recycler, so it is called only once, from the
     * constructor.
     */
    private void addSpacingDecoration(int itemSpacing, int firstItemSpacing, int lastItemSpacing) {
        imageRecycler.addItemDecoration(new AdItemSpacingDecoration(
                itemSpacing, firstItemSpacing, lastItemSpacing));
    }

    private String clickUrl;
    private int adType;
    private String deeplinkUrl;

    /**
     * Puts the card's type, click URL and deeplink back to the values saved in bindData, then
     * hands the click to the parent.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        card.setType(adType);
        card.setClickUrl(clickUrl);
        card.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void bindData() {
        // The parent binds first. The values are saved afterwards, from the card as it is at bind
        // time.
        super.bindData();

        clickUrl = ((AdvertisementCard)card).url;
        adType = card.getType();
        deeplinkUrl = card.getDeeplinkUrl();

        // A new adapter is created on each bind and gets this holder and the card.
        imageAdapter = new AdCardAdapter(this, card, imageWidth, imageHeight);
        imageRecycler.setAdapter(imageAdapter);
    }
}
