package com.mob.adsdk.model;

import com.mob.adsdk.msad.AdPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the Mob ad server's answer to an ad request: which slot it is for, the ad's material
 * (pictures or video), texts, links and monitor URLs. Text that is not JSON reads as an answer with
 * no ad: empty ids and no material.
 */
public class AdResponseParser {
    private final JSONObject json;

    public AdResponseParser(String body) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(body);
        } catch (Throwable t) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    private String string(String key) {
        return json.optString(key, "");
    }

    private ArrayList<String> list(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getAdId() {
        return string("ad_id");
    }

    public String getSlotId() {
        return string("slot_id");
    }

    public String getAdSlotId() {
        return string("ad_slot_id");
    }

    public String getPlacementId() {
        return string("placement_id");
    }

    public String getAppId() {
        return string("app_id");
    }

    /** 1 picture, 2 video. */
    public int getAdType() {
        return json.optInt("ad_type");
    }

    /** 1 picture, 2 video. */
    public int getMaterialType() {
        return json.optInt("material_type");
    }

    public ArrayList<String> getMaterialUrls() {
        return list("material_urls");
    }

    /** The first material, when the ad is a video. */
    public String getVideoUrl() {
        ArrayList<String> urls = getMaterialUrls();
        return getMaterialType() == 2 && urls != null && !urls.isEmpty() ? urls.get(0) : null;
    }

    public String getTitle() {
        return string("title");
    }

    public String getDescription() {
        return string("description");
    }

    public String getIconUrl() {
        return string("icon_url");
    }

    public String getLogoUrl() {
        return string("logo_url");
    }

    public String getAdSource() {
        return string("ad_source");
    }

    /** The landing page a click opens. */
    public String getClickUrl() {
        return string("click_url");
    }

    public String getLandingPageUrl() {
        return string("landing_page_url");
    }

    public String getDeepLink() {
        return string("deep_link");
    }

    public String getDownloadUrl() {
        return string("download_url");
    }

    public String getPackageName() {
        return string("package_name");
    }

    public String getAppName() {
        return string("app_name");
    }

    /** 0 landing page, 1 app download, 2 browser. */
    public int getInteractionType() {
        return json.optInt("interaction_type");
    }

    public int getTargetType() {
        return json.optInt("target_type");
    }

    public int getImageWidth() {
        return json.optInt("width");
    }

    public int getImageHeight() {
        return json.optInt("height");
    }

    /** Seconds the ad shows (a splash) or its video lasts. */
    public int getDuration() {
        return json.optInt("duration");
    }

    /** When the ad stops being valid, in ms since the epoch. */
    public long getExpireTime() {
        return json.optLong("expire_time");
    }

    public String getExtra() {
        return string("extra");
    }

    public ArrayList<String> getMonitorUrls() {
        return list("monitor_urls");
    }

    public ArrayList<String> getClickMonitorUrls() {
        return list("click_monitor_urls");
    }

    public ArrayList<String> getDownloadMonitorUrls() {
        return list("download_monitor_urls");
    }

    /** A new touch record for the ad, filled when the user taps it. */
    public AdPoint getPoint() {
        return new AdPoint();
    }
}
