/*
 * Drives the home-setting header. The set button starts a request to make the channel the home
 * channel, shows progress and arms a 10 second timeout; the close button asks to close the prompt.
 * The refreshing flag blocks repeat requests while one is running, and both success and close end
 * with the view hiding the panel. attachView must be called before any click, since it stores the
 * view and builds the timeout task.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.os.Handler;
import android.view.View;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import io.reactivex.disposables.Disposable;

import unnamed.ChannelSourceKey;
import unnamed.ClickThrottle;
import unnamed.TimeUtils;
import unnamed.HomePageSettingPref;
import unnamed.SettingHomeCardHelper;
import unnamed.ToastUtil2;

public class ChannelRefreshHeaderWithHomeSettingPresenter extends BaseRefreshHeaderPresenter implements IChannelRefreshHeaderWithHomeSettingPresenter{

    private boolean refreshing;
    private final ChannelSourceKey params;
    private IChannelRefreshHeaderWithHomeSettingPresenter.HeaderView view;
    private Handler handler;
    private Runnable timeoutTask;

    ChannelRefreshHeaderWithHomeSettingPresenter(ChannelSourceKey params) {
        this.params = params;
        // Each new presenter moves the channel's stored expire time to TimeUtils.getNextDayTime(),
        // which shouldShowHomeSetting compares with the current time before offering the header
        // again.
        HomePageSettingPref.getInstance().putExpireTime(params.channelFromId, TimeUtils.getNextDayTime());
    }

    public void attachView(HeaderView view) {
        super.setView(view);
        this.view = view;
        // Runs if the request has neither succeeded nor failed within the delay: clears the busy
        // state and shows a failure toast.
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                // timeout for 10s;
                refreshing = false;
                ChannelRefreshHeaderWithHomeSettingPresenter.this.view.setView(refreshing);
                ToastUtil2.showToast("设置失败，请重试", true);
            }
        };
    }

    @Override
    public void enableHomeSetting(View v) {
        // Returns early when ClickThrottle.isFastClick(500) is true or a request is already
        // running.
        if (ClickThrottle.isFastClick(500) || refreshing) {
            return;
        }
        refreshing = true;
        view.setView(refreshing);
        // The handler comes from the clicked view, so the timeout is posted to that view's thread;
        // the same handler is used later to cancel it.
        handler = v.getHandler();
        handler.postDelayed(timeoutTask, 10000);
        SettingHomeCardHelper.setHomeChannel(params.channelFromId, params.groupFromId, new SettingHomeCardHelper.SetHomeChannelCallback() {
            @Override
            public void onFailure(Throwable e) {
                handler.removeCallbacks(timeoutTask);
                refreshing = false;
                view.setView(refreshing);
            }

            @Override
            public void onFinished() {
                refreshing = false;
                view.setView(refreshing);
            }

            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onSuccess(EmptyBean emptyBean) {
                // Success cancels the timeout and collapses the header; the busy state is reset by
                // onFinished.
                handler.removeCallbacks(timeoutTask);
                view.setHomeSettingViewHidden();
            }
        });
    }

    @Override
    public void dismissHomeSetting(View v) {
        // No throttle or busy flag here; the panel is hidden only when the helper reports the
        // close.
        SettingHomeCardHelper.closeHomeChannel(params.channelFromId, new SettingHomeCardHelper.CloseHomeChannelCallback() {
            @Override
            public void onClose() {
                view.setHomeSettingViewHidden();
            }
        });
    }
}
