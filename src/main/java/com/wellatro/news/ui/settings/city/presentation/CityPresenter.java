package com.wellatro.news.ui.settings.city.presentation;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.City;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.CityListFragment;
import unnamed.CityRequest;

/**
 * The city picker: it lists the cities, filters them by the typed keyword, and hands the picked
 * city back to the page that opened the picker (name, cid and coordinates as the result).
 */
public class CityPresenter implements IRefreshPagePresenter<City> {
    public static final String RESULT_CITY_NAME = "city_name";
    public static final String RESULT_CITY_CID = "city_cid";
    public static final String RESULT_LONGITUDE = "longitude";
    public static final String RESULT_LATITUDE = "latitude";

    private final CityRefreshPresenter refreshPresenter;
    private final AppCompatActivity activity;
    private final City currentCity;
    private final boolean requestCityOnly;
    private CityListFragment view;

    public CityPresenter(CityRefreshPresenter refreshPresenter, AppCompatActivity activity, City currentCity,
                         Boolean requestCityOnly) {
        this.refreshPresenter = refreshPresenter;
        this.activity = activity;
        this.currentCity = currentCity;
        this.requestCityOnly = requestCityOnly != null && requestCityOnly;
    }

    public void attachView(CityListFragment view) {
        this.view = view;
    }

    @Override
    public void setRefreshView(RefreshView<City> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void loadFirstPage() {
        refreshPresenter.refresh(new CityRequest(null));
    }

    @Override
    public void refreshList() {
        refreshPresenter.refresh(new CityRequest(null));
    }

    /** Shows the cities whose name starts with the keyword; an empty keyword shows them all. */
    public void search(String keyword) {
        refreshPresenter.refresh(new CityRequest(keyword));
    }

    /**
     * Returns the picked city to the opening page and closes the picker. Picking the city that is
     * already current closes it without a result, unless only the city was asked for.
     */
    public void selectCity(City city) {
        if (city == null || activity == null) {
            return;
        }
        boolean unchanged = currentCity != null && city.cityCid != null && city.cityCid.equals(currentCity.cityCid);
        if (requestCityOnly || !unchanged) {
            Intent data = new Intent();
            data.putExtra(RESULT_CITY_NAME, city.cityName);
            data.putExtra(RESULT_CITY_CID, city.cityCid);
            data.putExtra(RESULT_LONGITUDE, city.longitude);
            data.putExtra(RESULT_LATITUDE, city.latitude);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        refreshPresenter.release();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}
