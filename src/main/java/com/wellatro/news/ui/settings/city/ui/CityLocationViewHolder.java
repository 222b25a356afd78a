/*
 * Renders the header row of a city picker from shared state in CityHistoryConfig rather than from
 * the bound item: the current located city in one block and up to three recent cities in another.
 * The constructor looks up the views once and sends clicks from the item, the located-city block
 * and the three history views to onClick. onBind stores each shown City as the tag of its view,
 * and onClick reads that tag back, reports the click and hands the City to the CityClickHandler.
 */
package com.wellatro.news.ui.settings.city.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.City;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.CityClickHandler;
import unnamed.CityHistoryConfig;
import unnamed.UserActionReporter;

@NBSInstrumented
public class CityLocationViewHolder extends BaseViewHolder<City>
        implements View.OnClickListener {
    private YdTextView gpsNameView, gpsLocationView;
    private YdTextView historyLocationNameView;
    private YdTextView historyCityView1, historyCityView2, historyCityView3;
    private LinearLayout gpsLayout;
    private LinearLayout historyCityLayout;

    private CityClickHandler listener;
    private City currentCity;
    private List<City> historyCities;

    public CityLocationViewHolder(ViewGroup parent, CityClickHandler listener) {
        super(parent, R.layout.city_location_layout);
        itemView.setOnClickListener(this);
        this.listener = listener;
        gpsNameView = (YdTextView) findView(R.id.gpsName);
        gpsLayout = (LinearLayout) findView(R.id.gpsLayout);
        gpsLocationView = (YdTextView) findView(R.id.gpsLocation);
        historyLocationNameView = (YdTextView) findView(R.id.historyLoactionName);
        historyCityLayout = (LinearLayout) findView(R.id.historyCityLayout);
        historyCityView1 = (YdTextView) findView(R.id.historyCity1);
        historyCityView2 = (YdTextView) findView(R.id.historyCity2);
        historyCityView3 = (YdTextView) findView(R.id.historyCity3);

        gpsLayout.setOnClickListener(this);
        historyCityView1.setOnClickListener(this);
        historyCityView2.setOnClickListener(this);
        historyCityView3.setOnClickListener(this);
    }

    /**
     * The data argument is not read. Both blocks are rebuilt from CityHistoryConfig on every bind,
     * so a rebind shows whatever it holds at that moment.
     */
    @Override
    public void onBind(City data) {
        //当前定位城市名
        currentCity = CityHistoryConfig.getInstance().getCurrentCity();
        // A null current city and a city with an empty name are treated alike: the title and the
        // tappable block are both hidden.
        if (currentCity == null || TextUtils.isEmpty(currentCity.cityName)) {
            updateGpsVisibility(false);
        } else {
            updateGpsVisibility(true);
            gpsLocationView.setText(currentCity.cityName);
            gpsLayout.setTag(currentCity);
        }

        //历史记录城市
        historyCities = CityHistoryConfig.getInstance().getHistory();
        if (historyCities == null || historyCities.size() == 0) {
            updateHistoryVisibility(false);
        } else {
            updateHistoryVisibility(true);

            // Walks the first three children of historyCityLayout, which are cast to YdTextView.
            // With two history entries, children 0 and 1 show their cities and get them as tags,
            // and child 2 is made INVISIBLE, so it keeps its space in the row. Entries past the
            // third are never shown.
            for (int i = 0; i < 3; i++) {
                YdTextView textView = (YdTextView) historyCityLayout.getChildAt(i);
                if (historyCities.size() > i) {
                    textView.setText(historyCities.get(i).cityName);
                    textView.setVisibility(View.VISIBLE);
                    textView.setTag(historyCities.get(i));
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the located-city block is reported with card 6037. Every other view that reaches
        // here, including the history views and the item itself, uses 6038 with the same action
        // and page values.
        if (v == gpsLayout) {
            new UserActionReporter.ActionBuilder(2502)
                    .setPage(5112)
                    .setCard(6037)
                    .send();
        } else {
            new UserActionReporter.ActionBuilder(2502)
                    .setPage(5112)
                    .setCard(6038)
                    .send();
        }
        // The City comes from the tag onBind put on the clicked view. The item view is then
        // disabled, and nothing in this class enables it again, not even onBind.
        listener.onItemClick((City) v.getTag());
        itemView.setEnabled(false);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateGpsVisibility(boolean needShow) {
        gpsNameView.setVisibility(needShow ? View.VISIBLE : View.GONE);
        gpsLayout.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    private void updateHistoryVisibility(boolean needShow) {
        historyLocationNameView.setVisibility(needShow ? View.VISIBLE : View.GONE);
        historyCityLayout.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }
}
