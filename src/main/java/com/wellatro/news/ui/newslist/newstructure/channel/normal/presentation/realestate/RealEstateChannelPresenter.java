/*
 * Presents a real-estate channel that, after each data load, offers to switch to a channel for the
 * city named in the loaded item. There is no check for an existing channel and no time throttle:
 * the dialog appears on every load while the fragment is visible and both city fields are set.
 * Only the positive button asks PageTitleUseCase for a channel for the new city id.
 * ChannelObserver then opens that channel and reruns the search refresh. Both button choices and
 * the display of the dialog itself are reported through UserActionReporter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate;

import android.app.Activity;
import android.app.Dialog;

import com.wellatro.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.observers.DisposableObserver;

import unnamed.CacheFlushTask;
import unnamed.CacheFlushUseCase;
import unnamed.ChannelItem;
import unnamed.ImpressionReporter;
import unnamed.NewsListRequestParams;
import unnamed.PageTitleUseCase;
import unnamed.RealEstateChannelFragment;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;
import unnamed.ResourceUtils;

public class RealEstateChannelPresenter extends BaseNormalChannelPresenter {

    /**
     * Resolves a channel id for a city; it is disposed in destroy along with the base presenter's
     * resources.
     */
    private final PageTitleUseCase pageTitleUseCase;
    private RealEstateChannelFragment view;

    public RealEstateChannelPresenter(ChannelData channelData, PageTitleUseCase pageTitleUseCase,
                                      CacheFlushUseCase cacheFlushUseCase,
                                      StoreResetUseCase storeResetUseCase,
                                      StoreDrainUseCase storeDrainUseCase,
                                      ImpressionReporter impressionReporter,
                                      CacheFlushTask cacheFlushTask, NormalRefreshPresenter refreshPresenter) {
        super(channelData, cacheFlushUseCase, storeResetUseCase, storeDrainUseCase, impressionReporter,
                cacheFlushTask, refreshPresenter);
        this.pageTitleUseCase = pageTitleUseCase;
    }

    /**
     * Must run before any data load, because promptLocationSwitch reads view without a null check.
     */
    public void attachView(RealEstateChannelFragment view) {
        setView(view);
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        pageTitleUseCase.dispose();
    }

    @Override
    protected void refreshForSearch() {
        // Plain search mode with no extra flags; openChannel also calls this to reload after a
        // city switch.
        NewsListRequestParams params = NewsListRequestParams.builder(channelData)
                .setMode("search")
                .build();
        refreshPresenter.refresh(params);
    }

    @Override
    public void onDataLoaded(ChannelItem item) {
        super.onDataLoaded(item);
        promptLocationSwitch(item.realEstateCityName, item.realEstateCityId);
    }

    private synchronized void promptLocationSwitch(final String newCity, final String newCityId) {
        // The dialog is shown only while the page is visible and neither the city name nor the
        // city id is empty.
        if (view.isVisibleToUser() && !view.isHidden() && !view.isDetached() &&
                !StringUtils.isEmpty(newCity) && !StringUtils.isEmpty(newCityId)) {
            new LocationSwitchSimpleDialog.Builder()
                    .setContent(ResourceUtils.getStringById(R.string.new_location_tip_line1),
                            ResourceUtils.getFormattedString(R.string.new_location_tip_line2,
                                    newCity))
                    .setNegativeText((ResourceUtils.getStringById(R.string.real_estate_popup_no)))
                    .setPositiveText(ResourceUtils.getStringById(R.string.real_estate_popup_yes))
                    .setOnButtonClickListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            // Declining only reports the choice; no lookup is made and the current
                            // channel stays as it is.
                            new UserActionReporter.ActionBuilder(801)
                                    .setPage(17)
                                    .setCard(137)
                                    .setActionId("no")
                                    .send();
                        }

                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            // Accepting starts the lookup for the new city id; the report is sent
                            // straight away, without waiting for the result.
                            fetchChannelByLocation(newCityId);
                            new UserActionReporter.ActionBuilder(801)
                                    .setPage(17)
                                    .setCard(137)
                                    .setActionId("yes")
                                    .send();
                        }
                    })
                    .create(view.context())
                    .show();
            // Logs that the dialog was shown, using the same page and card codes as the button
            // reports.
            new UserActionReporter.ActionBuilder(2501)
                    .setPage(17)
                    .setCard(137)
                    .send();
        }
    }

    private void fetchChannelByLocation(String newCityId) {
        pageTitleUseCase.execute(PageTitleUseCase.Params.of(channelData.groupId, channelData.channel.id, newCityId),
                new ChannelObserver());
    }

    private void openChannel(String channelId) {
        // The context is cast to Activity, so the fragment has to be attached here; the search
        // refresh follows the launch so that this presenter reloads after the switch.
        NavibarHomeActivity.launchToChannel((Activity) view.context(), channelId, true);
        refreshForSearch();
    }

    private void showNetworkError() {
        ToastUtil2.show(view.context().getString(R.string.network_error), false);
    }

    final class ChannelObserver extends DisposableObserver {

        private ChannelObserver() {
        }

        @Override
        public void onNext(Object channelId) {
            // The emitted value is taken as the channel id string; any other type would throw
            // ClassCastException.
            onChannelResolved((String) channelId);
        }

        public void onChannelResolved(final String channelId) {
            openChannel(channelId);
        }

        @Override
        public void onError(Throwable error) {
            // Only ApiException is reported to the user; other errors are dropped.
            if (error instanceof ApiException) {
                showNetworkError();
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
