package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import unnamed.CallbackObserver;
import unnamed.ChannelInteractor;
import unnamed.CityListFragment;

/**
 * Shows the located city of the page's data for the user to confirm, or that there is none; a
 * confirmed city becomes the local channel's city, and the user may pick a city from the list.
 */
public class UnCertainLocalChannelPresenter {
    private final ChannelInteractor interactor;
    private UnCertainLocalChannelData data;
    private IUnCertainLocalChannelPresenter.LocationView view;

    public UnCertainLocalChannelPresenter(ChannelInteractor interactor) {
        this.interactor = interactor;
    }

    public void setData(UnCertainLocalChannelData data) {
        this.data = data;
    }

    public void attachView(IUnCertainLocalChannelPresenter.LocationView view) {
        this.view = view;
    }

    /**
     * Shows the located city, or that there is none.
     */
    public void onPageShow() {
        if (data != null && !TextUtils.isEmpty(data.locatedCity)) {
            view.showLocation(data.locatedCity);
        } else {
            view.showNoLocation();
        }
    }

    public void create() {
    }

    public void destroy() {
        interactor.dispose();
    }

    /**
     * Opens the city list over the page.
     */
    public void selectManually() {
        if (view.context() instanceof FragmentActivity) {
            ((FragmentActivity) view.context()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CityListFragment.newInstance(null, null, false))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Makes city the local channel's city.
     */
    @SuppressWarnings("unchecked")
    public void confirmCity(String city) {
        interactor.execute(ChannelInteractor.Params.create(city, data.groupId, data.channelId, null, true),
                new CallbackObserver<String>());
    }
}
