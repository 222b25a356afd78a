/*
 * Turns video playback events into tracking requests by taking the matching URL list from the ad
 * and firing a GET for each entry. Start and complete accept any AdSlot, while the progress,
 * pause, resume, mute, error, load and close events need a RewardAd, which supplies those lists.
 * Each handler logs the event and does nothing when the ad or the context is null. reportUrls is
 * the shared path: it skips empty entries, expands macros with the ad's point and sends the
 * requests.
 */
package com.mob.adsdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.mob.adsdk.msad.AdPoint;
import com.mob.adsdk.msad.reward.RewardAd;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.NetworkCallback;
import com.mob.adsdk.utils.MobAdLogger;

import java.util.ArrayList;

public final class VideoEventHandler {

    /**
     * Takes the AdSlot type because getVideoStart is declared there, so non-reward ads can report
     * it too.
     */
    public static void handleVideoStart(AdSlot ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoStart");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoStart();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    /**
     * The quarter, half and three-quarter handlers do no timing of their own; the player must call
     * each one once playback reaches that point.
     */
    public static void handleVideoOneQuarter(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoOneQuarter");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoOneQuarter();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoOneHalf(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoOneHalf");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoOneHalf();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoThreeQuarter(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoThreeQuarter");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoThreeQuarter();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoPause(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoPause");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoPause();
            reportUrls(urls, ad.getPoint(), context);

        }
    }

    public static void handleVideoResume(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoResume");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoResume();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoMute(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoMute");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoMute();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoUnmute(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoUnmute");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoUnmute();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    /**
     * Like handleVideoStart, this needs only an AdSlot.
     */
    public static void handleVideoComplete(AdSlot ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoComplete");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoComplete();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoError(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoError");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoError();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoLoaded(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoLoaded");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoLoaded();
            reportUrls(urls, ad.getPoint(), context);
        }
    }

    public static void handleVideoClose(RewardAd ad, Context context) {
        MobAdLogger.i("VideoHandler  handleVideoClose");
        if (ad != null && context != null) {
            ArrayList<String> urls = ad.getVideoClose();
            reportUrls(urls, ad.getPoint(), context);
        }

    }

    /**
     * A null list is a no-op, and duplicate URLs are each requested. Macros are expanded with a
     * null third argument, unlike the click paths, which pass a click result.
     */
    private static void reportUrls(ArrayList<String> urls, AdPoint point, Context context) {
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    url = AdNetworkClient.replaceMacros(url, point, null);
                    AdNetworkClient.httpGetString(context, url, new NetworkCallback());
                }
            }
        }
    }

}
