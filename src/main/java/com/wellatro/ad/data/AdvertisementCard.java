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
        public String url;
        /** How the item opens, as the card's type. */
        public int clickType;
        public String deepLinkUrl;
        /** The article or channel the item leads to. */
        public String docId;
        public String channelId;
        public String channelImage;
        public String channelName;
        public String channelType;

        static MultiClickTypeEntity fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            MultiClickTypeEntity entity = new MultiClickTypeEntity();
            entity.title = json.optString("title");
            entity.imageUrl = json.optString("image");
            entity.url = json.optString("click_url");
            entity.clickType = json.optInt("type");
            entity.deepLinkUrl = json.optString("deeplink_url");
            entity.docId = json.optString("docid");
            entity.channelId = json.optString("channel_id");
            entity.channelImage = json.optString("channel_image");
            entity.channelName = json.optString("channel_name");
            entity.channelType = json.optString("channel_type");
            return entity;
        }
    }

    /**
     * One tab of a tab ad (template 29): what a tap on it does (0 web page, 1 app, 2 phone call)
     * and where it leads.
     */
    public static class TabItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public int actionType;
        public String webUrl;
        public String webSource;
        public String packageName;
        public String apkName;
        public String startClass;
        public String apkUrl;
        public String phoneNumber;

        static TabItem fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            TabItem item = new TabItem();
            item.actionType = json.optInt("action_type", -1);
            item.webUrl = json.optString("web_url");
            item.webSource = json.optString("web_source");
            item.packageName = json.optString("package_name");
            item.apkName = json.optString("apk_name");
            item.startClass = json.optString("start_class");
            item.apkUrl = json.optString("apk_url");
            item.phoneNumber = json.optString("phone_number");
            return item;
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
    /** The text beside the download or call button, such as a download count. */
    public String actionDescription;
    /** Length of the ad's video, in seconds. */
    public int videoDuration;
    /** 1: the video opens the ad's page rather than playing in the list. */
    public int video_type;
    public String gifUrl;
    /** The strip of four small images under a video ad. */
    public String[] bottomImageUrls = new String[0];
    /** What the call button does: 3 dials, 0 opens the ad. */
    public int button_type;
    public String phoneNumber;
    public String locationInfo;
    public String[] multi_headlines = new String[0];
    public String[] multi_subtitles = new String[0];
    /** Where each subtitle of multi_subtitles leads. */
    public String[] subtitle_urls = new String[0];
    /** Distance of a local business, in kilometres; negative when unknown. */
    public double distance = -1;
    public String businessCenter;
    public double latitude;
    public double longitude;
    /** The bottom panel's link as sent, and as completed with the business and its place. */
    public String origin_click_url_bottom;
    public String click_url_bottom;
    /** The app an app ad installs, and the activity that opens it. */
    public String appName;
    private String startClass;
    /** Where a download of the ad's app is reported. */
    private String downloadReportUrl;
    /** The images of a gallery ad (templates 43 and 44). */
    public List<String> galleryImages = new ArrayList<>();
    public List<TabItem> tabItems = new ArrayList<>();
    /** The title and button text of a sign-up form ad (template 15). */
    public String formTitle;
    public String buttonText;
    /** The event a card of template 11 promotes: its page, name and icon. */
    public String activityUrl;
    public String activityName;
    public String activityIconUrl;
    /** The title of each image of a picture pager ad (template 19), and whether it turns itself. */
    public String[] imageTitles = new String[0];
    public boolean autoScroll;
    /** The text over the strip of small images of a video ad. */
    public String bottomLineText;
    /** The state of the last click on the card's view; -1 before any. */
    public int clickState = -1;
    /** The article and channel an item of a multi-click ad leads to (see MultiClickTypeEntity). */
    private String docId;
    private String adChannelId;
    private String adChannelImage;
    private String adChannelName;
    private String adChannelType;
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
        return fromJSON(new AdvertisementCard(), json);
    }

    /** Fills card (an ad or a kind of ad) from json and returns it. */
    static AdvertisementCard fromJSON(AdvertisementCard card, JSONObject json) {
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
        card.url = card.clickUrl = json.optString("click_url");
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
        card.appName = json.optString("app_name");
        card.startClass = json.optString("start_class");
        card.downloadReportUrl = json.optString("download_report_url");
        card.galleryImages = convertStringArray(toArray(json.optJSONArray("gallery_images")));
        JSONArray tabs = json.optJSONArray("tabs");
        if (tabs != null) {
            for (int i = 0; i < tabs.length(); i++) {
                TabItem item = TabItem.fromJson(tabs.optJSONObject(i));
                if (item != null) {
                    card.tabItems.add(item);
                }
            }
        }
        card.formTitle = json.optString("form_title");
        card.buttonText = json.optString("button_text");
        card.activityUrl = json.optString("activity_url");
        card.activityName = json.optString("activity_name");
        card.activityIconUrl = json.optString("activity_icon");
        card.imageTitles = toArray(json.optJSONArray("image_titles"));
        card.autoScroll = json.optBoolean("auto_scroll");
        card.bottomLineText = json.optString("bottom_line_text");
        card.actionDescription = json.optString("action_description");
        card.videoDuration = json.optInt("video_duration");
        card.video_type = json.optInt("video_type");
        card.gifUrl = json.optString("gif_url");
        card.bottomImageUrls = toArray(json.optJSONArray("bottom_image_urls"));
        card.button_type = json.optInt("button_type");
        card.phoneNumber = json.optString("phone_number");
        card.locationInfo = json.optString("location_info");
        card.multi_headlines = toArray(json.optJSONArray("multi_headlines"));
        card.multi_subtitles = toArray(json.optJSONArray("multi_subtitles"));
        card.subtitle_urls = toArray(json.optJSONArray("subtitle_urls"));
        card.distance = json.optDouble("distance", -1);
        card.businessCenter = json.optString("business_center");
        card.latitude = json.optDouble("latitude", 0);
        card.longitude = json.optDouble("longitude", 0);
        card.origin_click_url_bottom = json.optString("click_url_bottom");
        card.click_url_bottom = card.origin_click_url_bottom;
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
        appName = from.appName;
        startClass = from.startClass;
        downloadReportUrl = from.downloadReportUrl;
        galleryImages = from.galleryImages;
        tabItems = from.tabItems;
        formTitle = from.formTitle;
        buttonText = from.buttonText;
        activityUrl = from.activityUrl;
        activityName = from.activityName;
        activityIconUrl = from.activityIconUrl;
        imageTitles = from.imageTitles;
        autoScroll = from.autoScroll;
        bottomLineText = from.bottomLineText;
        actionDescription = from.actionDescription;
        videoDuration = from.videoDuration;
        video_type = from.video_type;
        gifUrl = from.gifUrl;
        bottomImageUrls = from.bottomImageUrls;
        button_type = from.button_type;
        phoneNumber = from.phoneNumber;
        locationInfo = from.locationInfo;
        multi_headlines = from.multi_headlines;
        multi_subtitles = from.multi_subtitles;
        subtitle_urls = from.subtitle_urls;
        distance = from.distance;
        businessCenter = from.businessCenter;
        latitude = from.latitude;
        longitude = from.longitude;
        origin_click_url_bottom = from.origin_click_url_bottom;
        click_url_bottom = from.click_url_bottom;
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

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setApkName(String apkName) {
        this.appName = apkName;
    }

    /** The app's download URL, which is the ad's action URL. */
    public void setApkUrl(String apkUrl) {
        this.actionUrl = apkUrl;
    }

    public void setStartClass(String startClass) {
        this.startClass = startClass;
    }

    public String getDownloadReportUrl() {
        return downloadReportUrl;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    public void setAdChannelName(String adChannelName) {
        this.adChannelName = adChannelName;
    }

    public void setAdChannelType(String adChannelType) {
        this.adChannelType = adChannelType;
    }

    public TouTiaoAdDataBase getTouTiaoAdData() {
        return touTiaoAdData;
    }
}
