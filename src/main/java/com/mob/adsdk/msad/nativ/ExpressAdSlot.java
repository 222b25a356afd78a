package com.mob.adsdk.msad.nativ;

import com.mob.adsdk.msad.AdPoint;
import com.mob.adsdk.service.AdSlot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Request settings and ad data for one express slot, plus the tracking URL lists exposed through
 * AdSlot. Most fields are filled by AdSlotBuilder, while adType, videoUrl, impressionUrls and
 * point also have direct setters.
 */
public final class ExpressAdSlot implements AdSlot {

    /**
     * Setters write straight into the enclosing slot and build() returns that same instance. So
     * the builder must be created from an existing ExpressAdSlot, and later setter calls still
     * change the built slot.
     */
    public final class AdSlotBuilder {
        public final AdSlotBuilder setSlotId(String id) {
            slotId = id;
            return this;
        }

        public final AdSlotBuilder setAutoPlay(boolean auto) {
            autoPlay = auto;
            return this;
        }

        public final AdSlotBuilder setSlotName(String name) {
            slotName = name;
            return this;
        }

        public final AdSlotBuilder setInteractionType(int interact) {
            interactionType = interact;
            return this;
        }

        public final AdSlotBuilder setWidth(int w) {
            width = w;
            return this;
        }

        public final AdSlotBuilder setHeight(int h) {
            height = h;
            return this;
        }

        public final AdSlotBuilder setTemplateType(AdTemplate type) {
            templateType = type;
            return this;
        }

        public final AdSlotBuilder setImageUrl(String url) {
            imageUrl = url;
            return this;
        }

        public final AdSlotBuilder setIconUrl(String url) {
            iconUrl = url;
            return this;
        }

        /**
         * Lists and the map are stored by reference, not copied, so later changes by the caller
         * show up here.
         */
        public final AdSlotBuilder setImpressionUrls(ArrayList<String> urls) {
            impressionUrls = urls;
            return this;
        }

        public final AdSlotBuilder setVideoStartUrls(ArrayList<String> s) {
            videoStartUrls = s;
            return this;
        }

        public final AdSlotBuilder setVideoCompleteUrls(ArrayList<String> s) {
            videoCompleteUrls = s;
            return this;
        }

        public final AdSlotBuilder setDownloadUrls(ArrayList<String> s) {
            downloadUrls = s;
            return this;
        }

        public final AdSlotBuilder setAppName(String name) {
            appName = name;
            return this;
        }

        public final AdSlotBuilder setDeepLink(String link) {
            deepLink = link;
            return this;
        }

        public final AdSlotBuilder setDpStartUrls(ArrayList<String> s) {
            dpStartUrls = s;
            return this;
        }

        public final AdSlotBuilder setDpFailUrls(ArrayList<String> s) {
            dpFailUrls = s;
            return this;
        }

        public final AdSlotBuilder setDpSuccUrls(ArrayList<String> s) {
            dpSuccUrls = s;
            return this;
        }

        public final AdSlotBuilder setSlotTag(String tag) {
            slotTag = tag;
            return this;
        }

        public final AdSlotBuilder setClickUrls(ArrayList<String> s) {
            clickUrls = s;
            return this;
        }

        public final AdSlotBuilder setMonitorUrls(ArrayList<String> s) {
            monitorUrls = s;
            return this;
        }

        public final AdSlotBuilder setDnStartUrls(ArrayList<String> s) {
            dnStartUrls = s;
            return this;
        }

        public final AdSlotBuilder setDnSuccUrls(ArrayList<String> s) {
            dnSuccUrls = s;
            return this;
        }

        public final AdSlotBuilder setDnInstStartUrls(ArrayList<String> s) {
            dnInstStartUrls = s;
            return this;
        }

        public final AdSlotBuilder setUpLogMap(HashMap<String, Object> map) {
            upLogMap = map;
            return this;
        }

        public final ExpressAdSlot build() {
            return ExpressAdSlot.this;
        }
    }

    private String slotId;//广告位ID
    private String slotName;
    private int width;
    private int height;
    /**
     * Defaults to 1; ExpressAdLoader also treats 0 as 1.
     */
    private int adCount = 1;//请求广告数量,默认1
    /**
     * Null until set, and then ExpressModelFactory builds no image model; fromCode never returns
     * null.
     */
    private AdTemplate templateType;//拉取模板样式
    /**
     * 1 means image and 2 means video, but the checks differ: ExpressModelFactory treats anything
     * but 1 as video, while ExpressVideoContainer treats only 2 as video. Stays 0 until setAdType.
     */
    private int adType;// 区分视频和图片
    private int interactionType;
    private String imageUrl;//大图
    private String iconUrl;//小图
    private String description;//描述
    private String videoUrl;//视频地址
    private ArrayList<String> impressionUrls;//曝光监测
    private boolean autoPlay;//是否自动播放视频
    private String slotTag;
    private AdPoint point;

    // 广告统计接口数据集
    private ArrayList<String> monitorUrls;
    private ArrayList<String> clickUrls;
    private ArrayList<String> videoStartUrls;
    private ArrayList<String> videoCompleteUrls;
    private ArrayList<String> downloadUrls;
    private HashMap<String, Object> upLogMap;
    private String appName;
    private String deepLink;
    private ArrayList<String> dpStartUrls;
    private ArrayList<String> dnStartUrls;
    private ArrayList<String> dnSuccUrls;
    private ArrayList<String> dnInstStartUrls;
    private ArrayList<String> dpSuccUrls;
    private ArrayList<String> dpFailUrls;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getAdCount() {
        return adCount;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final int getAdType() {
        return adType;
    }

    public final String getDescription() {
        return description;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Must be set before the ad loads; ExpressVideoContainer reads it on load and on exposure.
     */
    public final void setAdType(int type) {
        adType = type;
    }

    public final void setImpressionUrls(ArrayList<String> urls) {
        impressionUrls = urls;
    }

    /**
     * Only used when adType is 2, once the media view reports the ad loaded.
     */
    public final void setVideoUrl(String url) {
        videoUrl = url;
    }

    public final ArrayList<String> getImpressionUrls() {
        return impressionUrls;
    }

    public final int getInteractionType() {
        return interactionType;
    }

    /**
     * Tracking getters return the stored lists as they are, or null if the matching builder setter
     * was never called.
     */
    @Override
    public final ArrayList<String> getdUrl() {
        return downloadUrls;
    }

    @Override
    public final String getAppName() {
        return appName;
    }

    @Override
    public final String getDeep_link() {
        return deepLink;
    }

    @Override
    public final ArrayList<String> getDp_start() {
        return dpStartUrls;
    }

    @Override
    public final ArrayList<String> getDp_succ() {
        return dpSuccUrls;
    }

    @Override
    public final ArrayList<String> getDp_fail() {
        return dpFailUrls;
    }

    public final AdTemplate getTemplateType() {
        return templateType;
    }

    @Override
    public final ArrayList<String> getMonitorUrl() {
        return monitorUrls;
    }

    @Override
    public final ArrayList<String> getClickUrl() {
        return clickUrls;
    }

    @Override
    public final ArrayList<String> getDn_start() {
        return dnStartUrls;
    }

    @Override
    public final ArrayList<String> getDn_succ() {
        return dnSuccUrls;
    }

    @Override
    public final ArrayList<String> getDn_inst_start() {
        return dnInstStartUrls;
    }

    @Override
    public final ArrayList<String> getVideoStart() {
        return videoStartUrls;
    }

    @Override
    public final ArrayList<String> getVideoComplete() {
        return videoCompleteUrls;
    }

    @Override
    public final HashMap<String, Object> getUp_log_map() {
        return upLogMap;
    }

    @Override
    public final AdPoint getPoint() {
        return point;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }
    /**
     * The only way to set point, since the builder has no setter for it.
     */
    public final void setPoint(AdPoint point) {
        this.point = point;
    }
}
