/*
 * View holder for a card that shows a title and a horizontally scrolling list of broadcast-station
 * items from ColumnCardData. Each bind hands the card to the presenter, then builds a fresh
 * ColumnAdapter around that presenter and sets it on the recycler view.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ColumnAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.BindCallback;
import unnamed.ColumnCardData;
import unnamed.ColumnCardPresenter;
import unnamed.AppContext;
import unnamed.DensityUtil;

public class BroadCastingStationListCardViewHolder extends BaseItemViewHolderWithExtraData<ColumnCardData, ColumnCardPresenter> {

    private final YdTextView titleView;
    private final YdRecyclerView recyclerView;
    private final YdRelativeLayout headerLayout;

    public BroadCastingStationListCardViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.card_broadcasting_station_list, ColumnCardPresenter.newInstance());
        recyclerView = (YdRecyclerView) findView(R.id.rv_list);
        titleView = (YdTextView) findView(R.id.tvTitle);
        headerLayout = (YdRelativeLayout) findView(R.id.rlHeader);
        // Added once in the constructor, so the 9dp spacing, converted to pixels, does not build
        // up across binds.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(9f)));
        // 0: horizontal orientation
        recyclerView.setLayoutManager(new HeightDetectedLinearLayoutManager(AppContext.get(), 0, false));
    }

    @Override
    public void onBindWithExtra(ColumnCardData data, BindCallback bindCallback) {
        super.onBindWithExtra(data, bindCallback);
        // The presenter gets the card before bindList creates the adapter, so the adapter is built
        // around a presenter that already holds this card.
        presenter.setCard(card);
        bindList();
    }

    private void bindList() {
        // A new adapter on each bind means no adapter state carries over from the previous card.
        ColumnAdapter adapter = new ColumnAdapter(getContext(), presenter);
        titleView.setText(((ColumnCardData) card).title);
        adapter.setData(ColumnAdapter.ColumnType.BROADCAST_STATION.ordinal(), ((ColumnCardData) card).getItems());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
