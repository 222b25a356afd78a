package com.mob.adsdk.msad.interstitial;

import android.content.Context;

import com.mob.adsdk.msad.AdPoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One interstitial ad as the ad server sent it: its id and type, images, texts, click and deep
 * links, video, app, the URLs that monitor its exposure and clicks, the point the click
 * macros are filled from, and the report map. Built with {@code new AdSlot().new Builder()}, whose
 * setters write into that slot; bind ties it to the view holder that shows it.
 */
public final class AdSlot implements com.mob.adsdk.service.AdSlot {

    /** Sets the slot's fields; build() returns the slot the builder was made from. */
    public final class Builder {
        public Builder context(Context c) {
            context = c;
            return this;
        }

        public Builder adId(String id) {
            adId = id;
            return this;
        }

        public Builder adType(int type) {
            adType = type;
            return this;
        }

        public Builder imageUrls(ArrayList<String> urls) {
            imageUrls = urls;
            return this;
        }

        public Builder title(String t) {
            title = t;
            return this;
        }

        public Builder description(String d) {
            description = d;
            return this;
        }

        public Builder clickUrl(String url) {
            clickUrl = url;
            return this;
        }

        public Builder deepLink(String link) {
            deepLink = link;
            return this;
        }

        public Builder iconUrl(String url) {
            iconUrl = url;
            return this;
        }

        public Builder imageWidth(int w) {
            imageWidth = w;
            return this;
        }

        public Builder imageHeight(int h) {
            imageHeight = h;
            return this;
        }

        public Builder videoUrl(String url) {
            videoUrl = url;
            return this;
        }

        public Builder appName(String name) {
            appName = name;
            return this;
        }

        public Builder packageName(String name) {
            packageName = name;
            return this;
        }

        public Builder monitorUrls(ArrayList<String> urls) {
            monitorUrls = urls;
            return this;
        }

        public Builder clickMonitorUrls(ArrayList<String> urls) {
            clickMonitorUrls = urls;
            return this;
        }

        public Builder point(AdPoint p) {
            point = p;
            return this;
        }

        /** Stored by reference: the caller's later changes to the map show here. */
        public Builder upLogMap(HashMap<String, Object> map) {
            upLogMap = map;
            return this;
        }

        public AdSlot build() {
            return AdSlot.this;
        }
    }

    private Context context;
    private String adId;
    private int adType;
    private ArrayList<String> imageUrls;
    private String title;
    private String description;
    private String clickUrl;
    private String deepLink;
    private String iconUrl;
    private int imageWidth;
    private int imageHeight;
    private String videoUrl;
    private String appName;
    private String packageName;
    private ArrayList<String> monitorUrls;
    private ArrayList<String> clickMonitorUrls;
    private AdPoint point;
    private HashMap<String, Object> upLogMap;
    private Object holder;

    /** Ties the slot to the view holder that shows it. */
    public void bind(Object holder) {
        this.holder = holder;
    }

    /** The exposure monitor URLs; null when none were given. */
    @Override
    public ArrayList<String> getMonitorUrl() {
        return monitorUrls;
    }

    /** The point the URL macros are filled from. */
    @Override
    public AdPoint getPoint() {
        return point;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getDeep_link() {
        return deepLink;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    /** The landing page (or the app download) a click opens. */
    @Override
    public ArrayList<String> getdUrl() {
        ArrayList<String> urls = new ArrayList<String>();
        if (clickUrl != null) {
            urls.add(clickUrl);
        }
        return urls;
    }

    /** The click monitor URLs. */
    @Override
    public ArrayList<String> getClickUrl() {
        return clickMonitorUrls;
    }

    @Override
    public HashMap<String, Object> getUp_log_map() {
        return upLogMap;
    }

    /** An interstitial reports no video, deep link or download stages of its own. */
    @Override
    public ArrayList<String> getVideoStart() {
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
