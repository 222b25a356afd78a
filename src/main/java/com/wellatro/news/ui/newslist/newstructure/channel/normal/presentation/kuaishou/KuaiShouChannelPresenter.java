/*
 * Presenter for a channel list that adds scroll-to-position, upload-state refreshes and an
 * optional home-setting refresh header to the normal channel presenter. Refreshes started by
 * scrollTo or by a navigation event set a pending flag, and the results arriving at onDataLoaded
 * or onLoadError are handled according to those flags and then cleared. checkHomeSetting chooses
 * between the home-setting header and the default header, and because it marks itself as checked
 * only afterwards, its first call always picks the default.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseNavigationEvent;
import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.CardExposeReporter;
import unnamed.ChannelItem;
import unnamed.ChannelManager;
import unnamed.ChannelSourceKey;
import unnamed.HomePageSettingPref;
import unnamed.ImpressionReporter;
import unnamed.KuaiShouChannelFragment;
import unnamed.NavigationHideEvent;
import unnamed.NavigationShowEvent;
import unnamed.NewsListRequestParams;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.VideoPreloader;

public class KuaiShouChannelPresenter extends BaseNormalChannelPresenter implements RefreshPresenter.RefreshResultListener<Card, ChannelItem> {

    /**
     * -1 means no scroll target; it is reset to -1 after each handled or failed scroll refresh.
     */
    private int scrollPosition = -1;
    /**
     * Start of the range reported as exposed after a scroll; negative values are clamped to 0 when
     * used.
     */
    private int refreshPosition = 0;
    private boolean scrollPending;

    /**
     * Set when a refresh was started by a navigation event, so only that refresh's result is
     * passed to the fragment.
     */
    private boolean dataPending;
    private boolean isVideoUpload;
    private boolean homeSettingChecked;

    public KuaiShouChannelPresenter(ChannelData data,
                                    CacheFlushUseCase cacheFlushUseCase,
                                    StoreResetUseCase storeResetUseCase,
                                    StoreDrainUseCase storeDrainUseCase,
                                    ImpressionReporter impressionReporter,
                                    CacheFlushTask cacheFlushTask,
                                    NormalRefreshPresenter refreshPresenter) {
        super(data, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter, cacheFlushTask, refreshPresenter);
        // receive refresh results from the refresh presenter
        refreshPresenter.setRefreshResultListener(this);
    }

    public void setRefreshPosition(int refreshPosition) {
        this.refreshPosition = refreshPosition;
    }

    public void scrollTo(int position) {
        // A -1 position or a missing list view makes the call a no-op, with no refresh started.
        if (position == -1 || listView == null) {
            return;
        }
        scrollPending = true;
        scrollPosition = position;
        refreshWithParams();
    }

    @Override
    protected void onResume() {
        // The video preloader is reset on resume, pause and stop alike, before the base handling.
        VideoPreloader.getInstance().reset();
        super.onResume();
    }

    @Override
    protected void onPause() {
        VideoPreloader.getInstance().reset();
        super.onPause();
    }

    @Override
    protected void onStop() {
        VideoPreloader.getInstance().reset();
        super.onStop();
    }

    private void refreshWithParams() {
        refreshWithRequest(buildRequest());
    }

    private NewsListRequestParams buildRequest() {
        return NewsListRequestParams.builder(channelData).build();
    }

    /**
     * Sticky subscription on the main thread, so an event posted before registration is still
     * delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveUploadVideoEvent(BaseNavigationEvent event) {
        // A NavigationHideEvent marks upload as active and a NavigationShowEvent as inactive; any
        // other event type starts no refresh but is still removed.
        if (event instanceof NavigationHideEvent) {
            onUploadStateChanged(true);
        } else if (event instanceof NavigationShowEvent) {
            onUploadStateChanged(false);
        }
        // Removing the sticky event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void onUploadStateChanged(boolean isVideoUpload) {
        dataPending = true;
        this.isVideoUpload = isVideoUpload;
        refreshWithRequest(buildRequest());
    }

    public KuaiShouChannelFragment getAdapter() {
        return (KuaiShouChannelFragment) view;
    }

    @Override
    public void onDataLoaded(ChannelItem channelItem) {
        // Only a refresh started by onUploadStateChanged passes its result to the fragment,
        // together with the upload flag recorded at that time.
        if (dataPending) {
            ((KuaiShouChannelFragment) view).onCardsLoaded(channelItem, isVideoUpload);
            dataPending = false;
        }
        if (scrollPending) {
            if (scrollPosition != -1) {
                listView.smoothScrollToPosition(scrollPosition);
            }
            if (refreshPosition < 0) {
                refreshPosition = 0;
            }
            // Example: after scrollTo(5) with refreshPosition -2, the list scrolls to 5, the start
            // is clamped to 0 and the range 0 to 5 is reported, then scrollPosition returns to -1.
            CardExposeReporter.getInstance().reportRange(view.context(), getChannelIdentify(), listView, dataSource, refreshPosition, scrollPosition, false);
            // Cleared only after reporting, because reportRange needs the target position.
            scrollPosition = -1;
            scrollPending = false;
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        // Errors reach the fragment only for upload-triggered refreshes; a failed scroll refresh
        // is dropped without scrolling or reporting.
        if (dataPending) {
            ((KuaiShouChannelFragment) view).onLoadError(e);
            dataPending = false;
        }
        if (scrollPending) {
            scrollPending = false;
            scrollPosition = -1;
        }
    }

    @Override
    public void checkHomeSetting() {
        if (shouldShowHomeSetting()) {
            // Creating the header also creates its presenter, which moves the channel's expire
            // time forward, so the header is not offered again until that time passes.
            IChannelRefreshHeaderWithHomeSettingPresenter.HeaderView headerView = ChannelRefreshHeaderWithHomeSetting.create(view.context(), ChannelSourceKey.of(channelData));
            refreshView.setRefreshHeader(headerView);
            needDefaultHeader = false;
        } else {
            applyDefaultHeader();
        }
        // Set after the choice, so the first call never shows the home-setting header.
        homeSettingChecked = true;
    }

    private boolean shouldShowHomeSetting() {
        // All must hold: the prefs mark the channel as a home channel, its stored expire time is
        // not -1 and has passed, ChannelManager does not already report it as the home channel, a
        // check has already run, and the fragment's activity is a NavibarHomeActivity.
        String channelId = channelData.channel.fromId;
        // the header is offered only once a previous check has happened
        return HomePageSettingPref.getInstance().isHomeChannel(channelId)
                && System.currentTimeMillis() > HomePageSettingPref.getInstance().getExpireTime(channelId)
                && HomePageSettingPref.getInstance().getExpireTime(channelId) != -1
                && !ChannelManager.getInstance().isHomeChannelSet(channelId)
                && homeSettingChecked
                && getAdapter().getActivity() instanceof NavibarHomeActivity;
    }
}
