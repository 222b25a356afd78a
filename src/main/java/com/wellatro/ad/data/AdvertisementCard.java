package com.wellatro.ad.data;

import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TouTiaoAdDataBase;

/**
 * An ad placed in a list, a page or the splash: which ad it is (aid, tid, eid), how it shows
 * (template), where a click goes (clickUrl, actionUrl, deeplinkUrl, or an app to download), when it
 * is valid, and the monitor URLs reported to its buyer. A third-party ad also carries that
 * party's data in thirdAdData.
 */
public class AdvertisementCard extends Card {
    private static final long serialVersionUID = 1L;

    /** One image and title of a multi-click ad (template 80), with where it leads. */
    public static class MultiClickTypeEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String imageUrl;
        public String clickUrl;

        static MultiClickTypeEntity fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            MultiClickTypeEntity entity = new MultiClickTypeEntity();
            entity.title = json.optString("title");
            entity.imageUrl = json.optString("image");
            entity.clickUrl = json.optString("click_url");
            return entity;
        }
    }

    /** The parsed hybrid (H5) content of an ad page: the images the page shows. */
    public static class HybridContent implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<String> h5_image_url = new ArrayList<>();
    }

    private long aid;
    private String tid;
    private String eid;
    private int template;
    private int type;
    private int sdkType;
    private String adsFrom;
    private String dspName;
    private long startTime;
    private long expireTime;
    private long adDuration;
    private int remainingViewNum;
    private int playSound;
    private String clickUrl;
    private String deeplinkUrl;
    private String imageUrl;
    private String localImageFilePath;
    private String packageName;
    private String hybridContentString;
    private int downloadStatus;
    private int downloadProgress;
    /** Which third party bought the ad: 0 none, 1 Tencent, 3 360. */
    private int thirdAdType;

    public String summary;
    public String actionUrl;
    public String videoUrl;
    public String audioSrc;
    public String docSource;
    public String wemediaId;
    public String adTag;
    public String flagColor;
    public boolean noAdTag;
    public String huodongButtonName;
    public int width;
    public int height;
    public int interactType;
    public boolean isScaleAd;
    public String conversionLink;
    public String thirdAdClickUrl;
    public String[] image_urls = new String[0];
    public String[] multiUrls = new String[0];
    public String[] clickMonitorUrls;
    public String[] finishMonitorUrls;
    public List<MultiClickTypeEntity> multiClickType = new ArrayList<>();
    public String backgroundImagePath;
    public HybridContent mHybridContent;
    public long viewId;
    public boolean shouldResetViewId = true;
    public boolean thirdAdHasExpose;
    public ThirdAdData thirdAdData;
    /** A fallback ad shown when a third-party ad could not be filled. */
    public AdvertisementCard optionalAdsCard;
    public transient TouTiaoAdDataBase touTiaoAdData;

    public AdvertisementCard() {
        cType = "advertisement";
    }

    /**
     * Returns null for a null object or one without an aid.
     */
    public static AdvertisementCard fromJSON(JSONObject json) {
        if (json == null || json.optLong("aid") == 0) {
            return null;
        }
        AdvertisementCard card = new AdvertisementCard();
        Card.fromJson(card, json);
        card.cType = "advertisement";
        card.aid = json.optLong("aid");
        card.id = String.valueOf(card.aid);
        card.tid = json.optString("tid");
        card.eid = json.optString("eid");
        card.template = json.optInt("template");
        card.type = json.optInt("type");
        card.sdkType = json.optInt("sdk_type");
        card.thirdAdType = json.optInt("third_ad_type");
        card.adsFrom = json.optString("adsfrom");
        card.dspName = json.optString("dsp_name");
        card.startTime = json.optLong("start_time");
        card.expireTime = json.optLong("expire_time");
        card.adDuration = json.optLong("duration");
        card.remainingViewNum = json.optInt("remaining_view_num");
        card.playSound = json.optInt("play_sound");
        card.clickUrl = json.optString("click_url");
        card.deeplinkUrl = json.optString("deeplink_url");
        card.imageUrl = json.optString("image", card.image);
        card.packageName = json.optString("package_name");
        card.hybridContentString = json.optString("hybrid_content");
        card.summary = json.optString("summary");
        card.actionUrl = json.optString("action_url");
        card.videoUrl = json.optString("video_url");
        card.adTag = json.optString("ad_tag");
        card.flagColor = json.optString("flag_color");
        card.noAdTag = json.optBoolean("no_ad_tag");
        card.huodongButtonName = json.optString("huodong_button_name");
        card.width = json.optInt("width");
        card.height = json.optInt("height");
        card.interactType = json.optInt("interact_type");
        card.isScaleAd = json.optBoolean("scale_ad");
        card.conversionLink = json.optString("conversion_link");
        card.thirdAdClickUrl = json.optString("third_ad_click_url");
        card.image_urls = toArray(json.optJSONArray("image_urls"));
        card.multiUrls = toArray(json.optJSONArray("multi_urls"));
        card.clickMonitorUrls = toArray(json.optJSONArray("click_monitor_urls"));
        card.finishMonitorUrls = toArray(json.optJSONArray("finish_monitor_urls"));
        JSONArray multi = json.optJSONArray("multi_click");
        if (multi != null) {
            for (int i = 0; i < multi.length(); i++) {
                MultiClickTypeEntity entity = MultiClickTypeEntity.fromJson(multi.optJSONObject(i));
                if (entity != null) {
                    card.multiClickType.add(entity);
                }
            }
        }
        card.optionalAdsCard = fromJSON(json.optJSONObject("optional_ads"));
        return card;
    }

    private static String[] toArray(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    /** The array as a list; a null array gives an empty list. */
    public static List<String> convertStringArray(String[] array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    /**
     * Parses the hybrid content JSON into card.mHybridContent; a null json means the card's own
     * hybrid content string. Text that does not parse leaves an empty content.
     */
    public static void parseHybridContent(AdvertisementCard card, String json) {
        String text = json != null ? json : card.hybridContentString;
        HybridContent content = new HybridContent();
        if (text != null && !text.isEmpty()) {
            try {
                JSONArray images = new JSONObject(text).optJSONArray("h5_image_url");
                if (images != null) {
                    for (int i = 0; i < images.length(); i++) {
                        String url = images.optString(i);
                        if (!url.isEmpty()) {
                            content.h5_image_url.add(url);
                        }
                    }
                }
            } catch (JSONException ignored) {
                // not JSON: the content stays empty
            }
        }
        card.mHybridContent = content;
    }

    /**
     * Copies the shared card fields and, with withContext, the listing context; the ad's own
     * fields are copied always.
     */
    public void copyContent(AdvertisementCard from, boolean withContext) {
        super.copyContent(from, withContext);
        aid = from.aid;
        tid = from.tid;
        eid = from.eid;
        template = from.template;
        type = from.type;
        sdkType = from.sdkType;
        thirdAdType = from.thirdAdType;
        adsFrom = from.adsFrom;
        dspName = from.dspName;
        startTime = from.startTime;
        expireTime = from.expireTime;
        adDuration = from.adDuration;
        remainingViewNum = from.remainingViewNum;
        playSound = from.playSound;
        clickUrl = from.clickUrl;
        deeplinkUrl = from.deeplinkUrl;
        imageUrl = from.imageUrl;
        localImageFilePath = from.localImageFilePath;
        packageName = from.packageName;
        hybridContentString = from.hybridContentString;
        summary = from.summary;
        actionUrl = from.actionUrl;
        videoUrl = from.videoUrl;
        adTag = from.adTag;
        flagColor = from.flagColor;
        noAdTag = from.noAdTag;
        huodongButtonName = from.huodongButtonName;
        width = from.width;
        height = from.height;
        interactType = from.interactType;
        isScaleAd = from.isScaleAd;
        conversionLink = from.conversionLink;
        thirdAdClickUrl = from.thirdAdClickUrl;
        image_urls = from.image_urls;
        multiUrls = from.multiUrls;
        clickMonitorUrls = from.clickMonitorUrls;
        finishMonitorUrls = from.finishMonitorUrls;
        multiClickType = from.multiClickType;
        optionalAdsCard = from.optionalAdsCard;
    }

    /** The fields an outside page may know of the ad. */
    public JSONObject toExternalJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("aid", aid);
        json.put("tid", tid);
        json.put("template", template);
        json.put("title", title);
        json.put("summary", summary);
        json.put("image", imageUrl);
        json.put("source", source);
        json.put("package_name", packageName);
        json.put("action_url", actionUrl);
        return json;
    }

    /**
     * The ad as handed to its hybrid page, with the hybrid content; null when it cannot be built.
     */
    public JSONObject toHybridAdJSON() {
        try {
            JSONObject json = toExternalJSON();
            json.put("click_url", clickUrl);
            json.put("video_url", videoUrl);
            json.put("view_id", viewId);
            if (hybridContentString != null && !hybridContentString.isEmpty()) {
                json.put("hybrid_content", new JSONObject(hybridContentString));
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Whether the ad is still valid now. */
    public boolean isNotExpired() {
        return System.currentTimeMillis() < expireTime;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getTid() {
        return tid;
    }

    public String getEid() {
        return eid;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSdkType() {
        return sdkType;
    }

    public int getThirdAdType() {
        return thirdAdType;
    }

    public String getAdsFrom() {
        return adsFrom;
    }

    public String getDspName() {
        return dspName;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public String getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getAdDuration() {
        return adDuration;
    }

    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    public int getPlaySound() {
        return playSound;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getHybridContentString() {
        return hybridContentString;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public TouTiaoAdDataBase getTouTiaoAdData() {
        return touTiaoAdData;
    }
}
