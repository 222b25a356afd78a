/*
 * Turns the download stages of a Mob ad into GET calls to the monitor URLs its slot lists for each
 * stage. Download start, finished download and install start each report; a failed download
 * reports nothing.
 */
package com.mob.adsdk.msad;

import android.content.Context;
import android.text.TextUtils;

import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.service.AdSlot;

import java.util.ArrayList;

/** Calls the ad buyer's monitor URLs for each stage of the ad's app download. */
public class DownloadMonitorListener implements NativeDownloadListener {
    private final NativeAd ad;

    public DownloadMonitorListener(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onDownloadStart() {
        report(ad.getAdSlot().getDn_start());
    }

    @Override
    public void onDownloaded() {
        report(ad.getAdSlot().getDn_succ());
    }

    @Override
    public void onInstallStart() {
        report(ad.getAdSlot().getDn_inst_start());
    }

    @Override
    public void onDownloadFailed() {
    }

    private void report(ArrayList<String> urls) {
        // A null list, which an interstitial slot gives for every stage, sends nothing; empty
        // entries are skipped, and each other URL has its macros filled from the slot's touch
        // point before it is fetched with the ad view's context.
        if (urls == null) {
            return;
        }
        AdSlot slot = ad.getAdSlot();
        Context context = ad.getAdView().getContext();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                AdNetworkClient.httpGetString(context, AdNetworkClient.replaceMacros(url, slot.getPoint(), "2"), new NetworkCallback());
            }
        }
    }
}
