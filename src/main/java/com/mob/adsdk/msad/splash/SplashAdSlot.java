/*
 * Holds one splash ad's fields, which the inner Builder writes and the AdSlot getters read.
 * localPath and adView are set later through plain setters. getdUrl derives the link to open from
 * the interaction type, the material type also serves as the cache type, and several AdSlot stage
 * getters return null.
 */
package com.mob.adsdk.msad.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.msad.AdPoint;
import com.mob.adsdk.service.AdSlot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One Mob splash ad: its material (picture or video, downloaded to localPath), texts, links,
 * monitor URLs, the container it shows in and the report map. Built with
 * {@code new SplashAdSlot().new Builder()}, whose setters write into that slot.
 */
public final class SplashAdSlot implements AdSlot {

    /** Sets the slot's fields; build() returns the slot the builder was made from. */
    public final class Builder {
        public Builder setContext(Context c) {
            context = c;
            return this;
        }

        public Builder setAdId(String id) {
            adId = id;
            return this;
        }

        /**
         * The list is stored as given; the slot does not pick any element from it.
         */
        public Builder setMaterialUrls(ArrayList<String> urls) {
            materialUrls = urls;
            return this;
        }

        public Builder setClickUrl(String url) {
            clickUrl = url;
            return this;
        }

        public Builder setContainer(ViewGroup c) {
            container = c;
            return this;
        }

        public Builder setTitle(String t) {
            title = t;
            return this;
        }

        public Builder setDescription(String d) {
            description = d;
            return this;
        }

        public Builder setDeeplink(String link) {
            deepLink = link;
            return this;
        }

        public Builder setAppId(String id) {
            appId = id;
            return this;
        }

        public Builder setMonitorUrls(ArrayList<String> urls) {
            monitorUrls = urls;
            return this;
        }

        public Builder setPackageName(String name) {
            packageName = name;
            return this;
        }

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public Builder setDownloadUrl(String url) {
            downloadUrl = url;
            return this;
        }

        public Builder setSlotId(String id) {
            slotId = id;
            return this;
        }

        public Builder setPoint(AdPoint p) {
            point = p;
            return this;
        }

        /**
         * The value 1 makes getdUrl prefer the download URL.
         */
        public Builder setInteractionType(int type) {
            interactionType = type;
            return this;
        }

        /**
         * Read back by getDuration; the value is stored unchecked, so zero or negative values pass
         * through.
         */
        public Builder setDuration(int seconds) {
            duration = seconds;
            return this;
        }

        public Builder setExtra(String e) {
            extra = e;
            return this;
        }

        /** Stored by reference: the report map of the request. */
        public Builder setReportParams(HashMap<String, Object> params) {
            // Entries the caller adds to this map later also appear in getUp_log_map.
            reportParams = params;
            return this;
        }

        public Builder setMaterialType(int type) {
            materialType = type;
            return this;
        }

        /**
         * Returns the enclosing slot itself, so setter calls made after build still change the
         * slot that was handed out.
         */
        public SplashAdSlot build() {
            return SplashAdSlot.this;
        }
    }

    private Context context;
    private String adId;
    private ArrayList<String> materialUrls;
    private String clickUrl;
    private ViewGroup container;
    private String title;
    private String description;
    private String deepLink;
    private String appId;
    private ArrayList<String> monitorUrls;
    private String packageName;
    private String appName;
    private String downloadUrl;
    private String slotId;
    private AdPoint point;
    private int interactionType;
    private int duration;
    private String extra;
    private HashMap<String, Object> reportParams;
    private int materialType;
    /**
     * The builder does not set this; it stays null until setLocalPath is called.
     */
    private String localPath;
    /**
     * Likewise set only through setAdView, so getAdView returns null before that call.
     */
    private View adView;

    public void setLocalPath(String path) {
        localPath = path;
    }

    /** The downloaded material. */
    public String getLocalPath() {
        return localPath;
    }

    public void setAdView(View view) {
        adView = view;
    }

    public View getAdView() {
        return adView;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getAppId() {
        return appId;
    }

    public String getSlotId() {
        return slotId;
    }

    /** 1 picture, 2 video. */
    public int getMaterialType() {
        return materialType;
    }

    /** The splash cache the material lies in: the one of its material type. */
    public int getCacheType() {
        // Returns the same number as getMaterialType.
        return materialType;
    }

    /** Seconds the splash shows. */
    public int getDuration() {
        // 0 when setDuration was never called.
        return duration;
    }

    public int getInteractionType() {
        return interactionType;
    }

    @Override
    public String getDeep_link() {
        return deepLink;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    /** The app download for a download ad, else the landing page. */
    @Override
    public ArrayList<String> getdUrl() {
        ArrayList<String> urls = new ArrayList<String>();
        // Interaction type 1 with a non-empty download URL picks that URL; any other case falls
        // back to the click URL. For example, type 1 with an empty download URL still yields
        // clickUrl, and type 2 ignores downloadUrl even when it is set.
        String url = interactionType == 1 && downloadUrl != null && !downloadUrl.isEmpty() ? downloadUrl : clickUrl;
        // If the chosen URL is null or empty, the result is an empty list rather than null, so
        // callers get zero or one entry.
        if (url != null && !url.isEmpty()) {
            urls.add(url);
        }
        return urls;
    }

    /** A splash has no click monitor URLs of its own. */
    @Override
    public ArrayList<String> getClickUrl() {
        return null;
    }

    @Override
    public ArrayList<String> getMonitorUrl() {
        // The list given to setMonitorUrls, so later changes to it show here.
        return monitorUrls;
    }

    @Override
    public AdPoint getPoint() {
        // The AdPoint given to the builder; the slot records no touches itself.
        return point;
    }

    @Override
    public HashMap<String, Object> getUp_log_map() {
        // The map passed to setReportParams, or null if it was never set.
        return reportParams;
    }

    /** A splash reports no video, deep link or download stages of its own. */
    @Override
    public ArrayList<String> getVideoStart() {
        // These stage getters return null, not an empty list, so callers must check before
        // iterating.
        return null;
    }

    @Override
    public ArrayList<String> getVideoComplete() {
        return null;
    }

    @Override
    public ArrayList<String> getDp_start() {
        return null;
    }

    @Override
    public ArrayList<String> getDp_succ() {
        return null;
    }

    @Override
    public ArrayList<String> getDp_fail() {
        return null;
    }

    @Override
    public ArrayList<String> getDn_start() {
        return null;
    }

    @Override
    public ArrayList<String> getDn_succ() {
        return null;
    }

    @Override
    public ArrayList<String> getDn_inst_start() {
        return null;
    }
}
