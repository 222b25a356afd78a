package com.wellatro.news.ui.settings.city.presentation;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.CityAdapter;
import unnamed.CityDividerDecoration;

/**
 * The list of the city picker: one column, with dividers between the cities of one letter.
 */
public class CityRefreshView extends RefreshRecyclerView {

    public CityRefreshView(AppCompatActivity activity) {
        super(activity);
        setLayoutManager(new LinearLayoutManager(activity));
        addItemDecoration(new CityDividerDecoration());
    }

    public void setRefreshAdapter(CityAdapter adapter) {
        setAdapter(adapter);
    }
}
