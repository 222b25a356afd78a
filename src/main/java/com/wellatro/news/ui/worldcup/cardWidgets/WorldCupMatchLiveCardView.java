/*
 * Shows a horizontal, scrollable strip of live matches inside a feed card. The constructors wire
 * the inner RecyclerView with spacing, a horizontal LinearLayoutManager and a MatchLiveAdapter.
 * setItemData then gives the adapter the match list from the card's data and scrolls back to the
 * start.
 */
package com.wellatro.news.ui.worldcup.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.AdItemCallback;
import unnamed.CardStyleManager;
import unnamed.DensityUtil;
import unnamed.MatchLiveAdapter;
import unnamed.MatchLiveData;
import unnamed.SpaceItemDecoration;

/**
 * Horizontal strip of live matches shown as a feed card. onStyleApplied is left empty, so
 * CardStyleManager applies no padding to this card.
 */
public class WorldCupMatchLiveCardView extends NewsBaseCardView implements CardStyleManager.StyleTarget {

    private RecyclerView matchList;
    private MatchLiveAdapter liveAdapter;

    public WorldCupMatchLiveCardView(Context context) {
        super(context);
        initViews();
    }

    public WorldCupMatchLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Runs from each constructor after the superclass constructor, so rvList must already be in
     * the view hierarchy by then, or matchList is null and the next call throws.
     */
    protected void initViews() {
        matchList = findViewById(R.id.rvList);
        matchList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp(2.0f), DensityUtil.dp(8.0f), DensityUtil.dp(8.0f)));
        matchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        liveAdapter = new MatchLiveAdapter(getContext());
        matchList.setAdapter(liveAdapter);
    }


    public void setItemData(AdItemCallback item) {
        // Data of any other type is ignored, so the strip keeps its previous matches.
        if (item.data instanceof MatchLiveData) {
            MatchLiveData data = (MatchLiveData) item.data;
            liveAdapter.setData(data.getMatches());
            // Scrolls back to the first match, so a strip that was scrolled before starts from the
            // beginning with the new list.
            matchList.smoothScrollToPosition(0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_worldcup_match_live_cardview;
    }

    @Override
    public void onStyleApplied() {

    }
}
