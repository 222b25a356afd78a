/*
 * A list row that shows one city name and, when tapped, passes the City it was last bound to on to
 * the CityClickHandler.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.City;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CityClickHandler;

@NBSInstrumented
public class CityNameViewHolder extends BaseViewHolder<City>
        implements View.OnClickListener
{
    private TextView nameView;
    private CityClickHandler listener;
    private City city;

    public CityNameViewHolder(ViewGroup parent, CityClickHandler listener) {
        super(parent, R.layout.city_name_layout);
        itemView.setOnClickListener(this);
        nameView = (TextView) findView(R.id.city_name);
        this.listener = listener;
    }

    /**
     * Keeps the bound City so that onClick can hand it on; the field is replaced on each bind.
     */
    @Override
    public void onBind(City data) {
        city = data;
        nameView.setText(city.cityName);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // After the first click the item view stays disabled, because this class never enables it
        // again.
        listener.onItemClick(city);
        itemView.setEnabled(false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
