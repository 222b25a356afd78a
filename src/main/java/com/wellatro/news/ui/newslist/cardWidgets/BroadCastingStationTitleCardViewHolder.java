/*
 * Shows the title row of the broadcasting stations and routes taps on its two links to the
 * presenter. The constructor registers this holder as the click listener of both links. onClick
 * dispatches on the view id to openMyStations or openFmCategories.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;

import unnamed.BroadcastingStationPresenter;

/**
 * The title row of the broadcasting stations: the card's title, and links that open my stations
 * and the FM categories.
 */
public class BroadCastingStationTitleCardViewHolder extends NewsBaseViewHolder<BroadcastingStationTitleCard, BroadcastingStationPresenter> {
    private final TextView titleView;

    public BroadCastingStationTitleCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_broadcasting_station_title, BroadcastingStationPresenter.create());
        titleView = findView(R.id.card_simple_title);
        // Together with the whole row, which the base class registers, both links report to the
        // same onClick.
        findView(R.id.fm_my_stations).setOnClickListener(this);
        findView(R.id.fm_categories).setOnClickListener(this);
    }

    @Override
    protected void onBindData() {
        // An empty or null title leaves the old text, which on a recycled row may be a previous
        // card's title.
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(card.title);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere else on the row matches neither id and does nothing.
        if (v.getId() == R.id.fm_my_stations) {
            actionHelper.openMyStations();
        } else if (v.getId() == R.id.fm_categories) {
            actionHelper.openFmCategories();
        }
    }
}
