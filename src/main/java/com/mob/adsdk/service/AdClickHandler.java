/*
 * Handles a tap on a native ad: it reports the click, then opens the ad's deep link, starts an APK
 * download, opens a page in WebViewActivity or hands the URL to the system, and finally fires
 * tracking GET requests. handleClick first tries the deep link if it resolves to an installed
 * activity; otherwise it falls back on the ad's interaction type (1 download, 0 in-app web view, 2
 * external view). The chosen outcome is kept in click_result and substituted into the deep-link
 * success/failure and click tracking URLs. startDownload is the download path and ties a
 * DownloadMonitorListener to the ad.
 */
package com.mob.adsdk.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.mob.adsdk.activity.WebViewActivity;
import com.mob.adsdk.msad.DownloadMonitorListener;
import com.mob.adsdk.msad.NativeAd;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.utils.ApkDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdClickHandler {

    /**
     * Runs synchronously on the caller's thread and starts activities from the ad view's context;
     * tracking requests go through AdNetworkClient.httpGetString with a fresh NetworkCallback
     * each.
     */
    public static void handleClick(final NativeAd ad) {
        HashMap<String, Object> up_log_map = ad.getAdSlot().getUp_log_map();
        // The up_log_map report is sent before any action, so it fires even when no branch below
        // starts anything.
        AdNetworkClient.reportClick(up_log_map);
        Context context = ad.getAdView().getContext();
        AdSlot adSlot = ad.getAdSlot();
        String click_result = "0";  //0：非应用，1：应用唤起，2：应用下载
        // Only the first getdUrl entry is used; when that list is null or empty, dUrl stays "", so
        // type 0 opens WebViewActivity with an empty extra and type 2 starts nothing.
        String deepLink = AdNetworkClient.replaceMacros(adSlot.getDeep_link(), adSlot.getPoint(), "1");
        String dUrl = "";
        if (adSlot.getdUrl() != null && adSlot.getdUrl().size() > 0) {
            dUrl = AdNetworkClient.replaceMacros(adSlot.getdUrl().get(0), adSlot.getPoint(), "0");
        }
        if (!TextUtils.isEmpty(deepLink)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
            // NEW_TASK is needed because the view's context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolving first means an unhandled link is not started; it falls through to the
            // interaction-type fallback instead.
            List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean success = resolveInfo.size() > 0;
            if (success) {
                click_result = "1";
                //如果有后台上报地址，拼接后通过httpget方法上报
                ArrayList<String> dp_starts = adSlot.getDp_start();
                // Deep-link start reports are sent before the activity is launched, and null or
                // empty entries are skipped.
                if (dp_starts != null) {
                    for (String dp_start : dp_starts) {
                        if (!TextUtils.isEmpty(dp_start)) {
                            dp_start = AdNetworkClient.replaceMacros(dp_start, adSlot.getPoint(), "1");
                            AdNetworkClient.httpGetString(context, dp_start, new NetworkCallback());
                        }
                    }
                }
                context.startActivity(intent);
            } else {
                // Same dispatch as the no-deep-link branch below; an interaction type other than
                // 0, 1 or 2 does nothing and leaves click_result at "0".
                if (ad.getInteractionType() == 1) {
                    click_result = "2";
                    startDownload(ad);
                } else if (ad.getInteractionType() == 0) {
                    click_result = "0";
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("urlIntent", dUrl);
                    context.startActivity(intent);
                } else if (ad.getInteractionType() == 2) {
                    click_result = "0";
                    if (!TextUtils.isEmpty(dUrl)) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(dUrl));
                        context.startActivity(intent);
                    }
                }
            }
            // Only a resolved deep link counts as success; e.g. an unresolved link with
            // interaction type 1 sets click_result "2", starts the download and sends the dp_fail
            // URLs with "2".
            if ("1".equals(click_result)) {
                ArrayList<String> dp_succs = adSlot.getDp_succ();
                if (dp_succs != null) {
                    for (String dp_succ : dp_succs) {
                        if (!TextUtils.isEmpty(dp_succ)) {
                            dp_succ = AdNetworkClient.replaceMacros(dp_succ, adSlot.getPoint(), click_result);
                            AdNetworkClient.httpGetString(context, dp_succ, new NetworkCallback());
                        }
                    }
                }
            } else {
                ArrayList<String> dp_fails = adSlot.getDp_fail();
                if (dp_fails != null) {
                    for (String dp_fail : dp_fails) {
                        if (!TextUtils.isEmpty(dp_fail)) {
                            dp_fail = AdNetworkClient.replaceMacros(dp_fail, adSlot.getPoint(), click_result);
                            AdNetworkClient.httpGetString(context, dp_fail, new NetworkCallback());
                        }
                    }
                }
            }
        } else {
            // Without a deep link no dp_start, dp_succ or dp_fail URLs are reported at all.
            if (ad.getInteractionType() == 1) {
                click_result = "2";
                startDownload(ad);
            } else if (ad.getInteractionType() == 0) {
                click_result = "0";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("urlIntent", dUrl);
                context.startActivity(intent);
            } else if (ad.getInteractionType() == 2) {
                click_result = "0";
                if (!TextUtils.isEmpty(dUrl)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(dUrl));
                    context.startActivity(intent);
                }
            }
        }

        // Click URLs go out last so they carry the final click_result, e.g. "1" after a launched
        // deep link or "0" after the web view.
        ArrayList<String> clickLinks = adSlot.getClickUrl();
        if (clickLinks != null) {
            for (String clickLink : clickLinks) {
                if (!TextUtils.isEmpty(clickLink)) {
                    clickLink = AdNetworkClient.replaceMacros(clickLink, adSlot.getPoint(), click_result);
                    AdNetworkClient.httpGetString(ad.getAdView().getContext(), clickLink, new NetworkCallback());
                }
            }
        }

    }

    /**
     * Does nothing when the ad has no download URL; otherwise the first URL is expanded with "2"
     * and the download reports to a listener bound to this ad.
     */
    private static void startDownload(NativeAd ad) {
        AdSlot adSlot = ad.getAdSlot();
        if (adSlot.getdUrl() != null && adSlot.getdUrl().size() > 0) {
            String dUrl = AdNetworkClient.replaceMacros(adSlot.getdUrl().get(0), adSlot.getPoint(), "2");
            // getName keeps only the last path component, so an app name "a/b" gives the file name
            // "b.apk".
            String fileName = new File(adSlot.getAppName() + ".apk").getName();
            ApkDownloader downloader = new ApkDownloader(ad.getAdView().getContext(), dUrl, fileName);
            downloader.setListener(new DownloadMonitorListener(ad));
            downloader.startDownload();
        }
    }


}
