/*
 * Presents a location-based channel that may offer, after each data load, to switch the user to a
 * channel for a newly detected location. The dialog appears only when the fragment is on screen,
 * both the location name and the city id are present, no local channel with that name exists, and
 * at least thirty minutes have passed since the last prompt. Either button sends the location to
 * ChannelInteractor. CityResetObserver then opens the returned channel and sets the static
 * needCityReset flag, which makes the next onPageShow force a refresh instead of the base
 * behaviour. Search refreshes also carry a one-shot POI reset flag read from ChannelEditFlags.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.observers.DisposableObserver;

import unnamed.AppContext2;
import unnamed.Analytics;
import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ChannelEditFlags;
import unnamed.ChannelInteractor;
import unnamed.ChannelItem;
import unnamed.ChannelManager;
import unnamed.ImpressionReporter;
import unnamed.LocalChannelFragment;
import unnamed.NewsListRequestParams;
import unnamed.ResourceUtils;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

public class LocalChannelPresenter extends BaseNormalChannelPresenter {


    /**
     * Runs the location lookup; it is disposed in destroy so that its observer does not outlive
     * the presenter.
     */
    private final ChannelInteractor channelService;
    private LocalChannelFragment view;

    /**
     * Static, so it is shared by every instance: set after a successful city reset and consumed by
     * the first onPageShow of any instance.
     */
    public static boolean needCityReset = false;

    public LocalChannelPresenter(ChannelData channelData, ChannelInteractor channelService, CacheFlushUseCase cacheFlushUseCase,
                                 StoreResetUseCase storeResetUseCase, StoreDrainUseCase storeDrainUseCase,
                                 ImpressionReporter impressionReporter, CacheFlushTask cacheFlushTask, NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                cacheFlushTask, refreshPresenter);
        this.channelService = channelService;
    }

    @Override
    public void destroy() {
        super.destroy();
        channelService.dispose();
    }

    @Override
    public void onPageShow() {
        // The flag is cleared after the forced refresh, so only one page show skips the base path.
        if (needCityReset) {
            refreshPresenter.forceRefresh();
            needCityReset = false;
        } else {
            super.onPageShow();
        }
    }

    /**
     * Must be called before any data load, because promptLocationSwitch dereferences view without
     * a null check.
     */
    public void attachView(LocalChannelFragment view) {
        setView(view);
        this.view = view;
    }

    @Override
    protected void refreshForSearch() {
        // The POI reset applies only when a reset is pending and it names this channel; the
        // pending flags are cleared here, so the reset is sent once, in this request.
        boolean poiNeedReset = ChannelEditFlags.isPoiResetPending() && StringUtils.isEqual(
                channelData.channel.id, ChannelEditFlags.getPoiResetChannelId());
        if (poiNeedReset) {
            ChannelEditFlags.setPoiResetPending(false);
            ChannelEditFlags.setPoiResetChannelId(null);
        }
        NewsListRequestParams params = NewsListRequestParams.builder(channelData)
                .setPoiReset(poiNeedReset)
                .setMode("search")
                .build();
        refreshPresenter.refresh(params);
    }

    @Override
    public void onDataLoaded(ChannelItem item) {
        super.onDataLoaded(item);
        promptLocationSwitch(item.locationName, item.locationCityId);
    }

    private synchronized void promptLocationSwitch(final String newLocation, final String newCityId) {
        // The dialog is raised only while the page is actually showing and both location fields
        // are non-empty.
        if (view.isVisibleToUser() && !view.isHidden() && !view.isDetached() &&
                !StringUtils.isEmpty(newLocation) && !StringUtils.isEmpty(newCityId)) {
            // A throwaway local-type channel that carries only the name, used to ask
            // ChannelManager whether such a channel is already present.
            Channel sourceChannel = new Channel();
            sourceChannel.name = newLocation;
            sourceChannel.type = "local";
            if (!ChannelManager.getInstance().hasChannel(sourceChannel) && isLocationPromptDue()) {
                new LocationSwitchSimpleDialog.Builder()
                        .setContent(ResourceUtils.getStringById(R.string.new_location_tip_line1),
                                ResourceUtils.getFormattedString(R.string.new_location_tip_line2,
                                        newLocation))
                        .setNegativeText((ResourceUtils.getStringById(R.string.no)))
                        .setPositiveText(ResourceUtils.getStringById(R.string.yes))
                        .setOnButtonClickListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
                            @Override
                            public void onNegativeClick(Dialog dialog) {
                                // Declining still calls the interactor, but with needReset false;
                                // accepting passes true.
                                fetchChannelByLocation(false, newLocation, newCityId);
                                Analytics.onEvent(AppContext2.getContext(), "locationSwitchNo");
                                new UserActionReporter.ActionBuilder(3084)
                                        .send();
                            }

                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                fetchChannelByLocation(true, newLocation, newCityId);
                                Analytics.onEvent(AppContext2.getContext(), "locationSwitchYes");
                                new UserActionReporter.ActionBuilder(3082)
                                        .send();
                            }
                        })
                        .create(view.context())
                        .show();
                // Recorded right after the dialog is shown, this timestamp starts the
                // thirty-minute quiet period that isLocationPromptDue checks.
                ChannelEditFlags.setLocationSwitchTime(System.currentTimeMillis());
                new UserActionReporter.ActionBuilder(3101)
                        .send();
                Analytics.onEvent(AppContext2.getContext(), "locationSwitchDialog");
            }
        }
    }

    private boolean isLocationPromptDue() {
        long preSwitchTime = ChannelEditFlags.getLocationSwitchTime();
        // Stored values under 100 count as never prompted. Otherwise the gap must exceed 30 * 60 *
        // 1000 = 1,800,000 ms, so after a prompt at time T the next one is allowed only once the
        // clock passes T + 1,800,000.
        return preSwitchTime < 100 || System.currentTimeMillis() - preSwitchTime > 30 * 60 * 1000;
    }

    private void fetchChannelByLocation(boolean needReset, String newLocation, String newCityId) {
        channelService.execute(ChannelInteractor.Params.create(newLocation, channelData.groupId, channelData.channel.id, newCityId, needReset),
                new CityResetObserver());
    }

    private void openChannel(String channelId) {
        // The view's context is cast to Activity, so the fragment has to be attached to an
        // activity when this runs.
        NavibarHomeActivity.launchToChannel((Activity) view.context(), channelId, true);
    }

    private void showNetworkError() {
        ToastUtil2.show(view.context().getString(R.string.network_error), false);
    }

    final class CityResetObserver extends DisposableObserver {

        private CityResetObserver() {
        }

        @Override
        public void onNext(Object channelId) {
            // The emitted value is treated as the target channel id; a value that is not a String
            // would throw ClassCastException.
            onCityResetSuccess((String) channelId);
        }

        public void onCityResetSuccess(final String channelId) {
            openChannel(channelId);
            // Setting the static flag here makes the next onPageShow force a refresh of the new
            // city's content.
            needCityReset = true;
            new UserActionReporter.ActionBuilder(3075)
                    .send();
            Analytics.onEvent((Context) null, "resetCitySuccess");
        }

        @Override
        public void onError(Throwable error) {
            // Only ApiException shows a toast and logs a failure; other errors end the stream
            // silently.
            if (error instanceof ApiException) {
                showNetworkError();
                Analytics.onEvent((Context) null, "resetCityFailed");
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
