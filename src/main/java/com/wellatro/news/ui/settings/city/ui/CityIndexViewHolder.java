package com.wellatro.news.ui.settings.city.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.City;
import com.wellatro.terra.BaseViewHolder;

/**
 * The letter row that starts a group of cities in the picker.
 */
public class CityIndexViewHolder extends BaseViewHolder<City> {
    private final TextView indexView;

    public CityIndexViewHolder(ViewGroup parent) {
        super(parent, R.layout.city_index_layout);
        indexView = (TextView) findView(R.id.city_index);
    }

    @Override
    public void onBind(City data) {
        indexView.setText(data.cityName);
    }
}
