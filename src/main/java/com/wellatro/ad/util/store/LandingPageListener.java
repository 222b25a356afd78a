/*
 * Receives download, install, deeplink, H5 and app-launch callbacks for one advertisement card as
 * an ILandingPageListener binder stub, logs each one, reports tracking events and posts sticky
 * AdDownloadEvent status updates. Status codes used here: 2 progress, 4 paused, 101 downloaded,
 * 102 installed, 16 install failed, and 0 after failure, cancel, denial or a failed start. Failure
 * and cancel also remove the card's task from AdDownloadManager.
 */
package com.wellatro.ad.util.store;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.miui.systemAdSolution.landingPage.ILandingPageListener;
import com.wellatro.ad.data.AdvertisementCard;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdDownloadEvent;
import unnamed.AdDownloadManager;
import unnamed.AdImpressionTracker;
import unnamed.LogUtils;

public class LandingPageListener extends ILandingPageListener.Stub {

    /**
     * The card every callback reports against; setAdvertisement replaces it, after which later
     * callbacks use the new card.
     */
    private AdvertisementCard advertisement;

    public LandingPageListener(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
    }

    @Override
    public void onDownloadStart() {
        LogUtils.logError("AdvertisementLog", "onDownloadStart");
        AdImpressionTracker.trackDownloadStart(advertisement, 1);
    }

    @Override
    public void onDownloadSuccess() {
        LogUtils.logError("AdvertisementLog", "onDownloadSuccess");
        AdImpressionTracker.trackDownloadSuccess(advertisement);
        // Progress is fixed at 100 on success.
        postDownloadEvent(advertisement, 101, 100);
    }

    @Override
    public void onDownloadFail(String msg) {
        LogUtils.logError("AdvertisementLog", "onDownloadFail");
        AdImpressionTracker.trackDownloadFailure(advertisement, "app_download_fail", true);
        // Status 0 with progress 0 is posted, then the card's task is removed.
        postDownloadEvent(advertisement, 0, 0);
        AdDownloadManager.getInstance().removeTask(advertisement);
    }

    /**
     * Empty; the no-argument onDownloadPaused below is the one that posts the paused state.
     */
    @Override
    @Deprecated
    public void onDownloadPause(String msg) throws android.os.RemoteException {
    }

    @Override
    public void onDownloadPaused () {
        LogUtils.logError("AdvertisementLog", "onDownloadPause");
        postDownloadEvent(advertisement, 4, 0);
    }

    @Override
    public void onDownloadResume() throws android.os.RemoteException {
        LogUtils.logError("AdvertisementLog", "onDownloadResume");
    }

    //miniCard
    @Override
    public void onDownloadProgress(int progress) {
        LogUtils.logError("AdvertisementLog", "onDownloadProgress (miniCard)");
        // Progress is forwarded as received, under status 2.
        postDownloadEvent(advertisement, 2, progress);
    }

    @Override
    public void onDownloadCancel() {
        LogUtils.logError("AdvertisementLog", "onDownloadCancel");
        postDownloadEvent(advertisement, 0, 0);
        // Cancel is tracked as a download failure with its own reason string, after the status
        // event rather than before it as in onDownloadFail.
        AdImpressionTracker.trackDownloadFailure(advertisement, "app_download_cancel", true);
        AdDownloadManager.getInstance().removeTask(advertisement);
    }

    @Override
    public void onInstallSuccess() {
        LogUtils.logError("AdvertisementLog", "onInstallSuccess");
        AdImpressionTracker.trackInstallSuccess(advertisement);
        postDownloadEvent(advertisement, 102, 100);
    }

    private static void postDownloadEvent(@NonNull AdvertisementCard advertisement, int status, int progress) {
        // Sticky posting keeps the latest event held by EventBus, so a subscriber registering
        // later still receives the current status; each event carries the card's action URL and
        // package name.
        EventBus.getDefault().postSticky(new AdDownloadEvent(advertisement.actionUrl, advertisement.getPackageName(), status, progress, true));
    }

    @Override
    public void onInstallFail(String msg) {
        LogUtils.logError("AdvertisementLog", "onInstallFail");
        // Only the status is posted; no install-failure tracking call is made.
        postDownloadEvent(advertisement, 16, 0);
    }

    @Override
    public void onDeeplinkSuccess() {
        LogUtils.logError("AdvertisementLog", "onDeeplinkSuccess");
    }

    @Override
    public void onDeeplinkFail() {
        LogUtils.logError("AdvertisementLog", "onDeeplinkFail");
    }

    @Override
    public void onH5Success() {
        LogUtils.logError("AdvertisementLog", "onH5Success");
    }

    @Override
    public void onH5Fail() {
        LogUtils.logError("AdvertisementLog", "onH5Fail");
    }

    @Override
    public void onLanuchAppSuccess() {
        LogUtils.logError("AdvertisementLog", "onLanuchAppSuccess");
        // Both launch outcomes record a launch attempt first, then the specific result.
        AdImpressionTracker.trackLaunch(advertisement, 1);
        AdImpressionTracker.trackLaunchSuccess(advertisement, 1);
    }

    @Override
    public void onLanuchAppFail() {
        LogUtils.logError("AdvertisementLog", "onLanuchAppFail");
        AdImpressionTracker.trackLaunch(advertisement, 1);
        AdImpressionTracker.trackLaunchFail(advertisement, 1);
    }

    @Override
    public void onInstallStart() throws android.os.RemoteException {
        LogUtils.logError("AdvertisementLog", "onInstallStart");
        AdImpressionTracker.trackInstallStart(advertisement, 1);
    }

    @Override
    public void onMarketDownloadDenied() throws android.os.RemoteException {
        LogUtils.logError("AdvertisementLog", "onMarketDownloadDenied");
        // Denial and a failed start only reset the status to 0, with no tracking and no task
        // removal.
        postDownloadEvent(advertisement, 0, 0);
    }

    @Override
    public void onStartDownloadFail() throws android.os.RemoteException {
        LogUtils.logError("AdvertisementLog", "onStartDownloadFail");
        postDownloadEvent(advertisement, 0, 0);
    }

    public void setAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
    }
}
