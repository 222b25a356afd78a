/*
 * Contract between the home-setting header and its presenter: the presenter receives the two
 * button clicks, and the view offers progress toggling and hiding of the panel.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.view.View;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public interface IChannelRefreshHeaderWithHomeSettingPresenter extends IColorfulRefreshHeaderPresenter {

    void enableHomeSetting(View view);

    void dismissHomeSetting(View view);


    interface HeaderView extends IColorfulRefreshHeaderPresenter.RefreshHeaderView {

        void setHomeSettingViewHidden();

        void setView(boolean refreshing);
    }
}
