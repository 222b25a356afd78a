/*
 * View-holder form of the live-match strip. The constructor inflates the same layout through
 * BaseViewHolder and wires the same horizontal list and adapter. onBind swaps in the matches of
 * each bound MatchLiveData.
 */
package com.wellatro.news.ui.worldcup.cardWidgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.MatchLiveAdapter;
import unnamed.MatchLiveData;
import unnamed.SpaceItemDecoration;

public class WorldCupMatchLiveCardViewHolder extends BaseViewHolder<MatchLiveData> {

    private final RecyclerView matchList;
    private final MatchLiveAdapter liveAdapter;

    public WorldCupMatchLiveCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_worldcup_match_live_cardview);
        matchList = findViewById(R.id.rvList);
        matchList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp(2.0f), DensityUtil.dp(8.0f), DensityUtil.dp(8.0f)));
        matchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        liveAdapter = new MatchLiveAdapter(getContext());
        matchList.setAdapter(liveAdapter);
    }

    @Override
    public void onBind(MatchLiveData data) {
        liveAdapter.setData(data.getMatches());
        matchList.smoothScrollToPosition(0);
    }
}
