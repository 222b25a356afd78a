/*
 * Holds one express ad slot: the request size and template, the creative's text, image and video
 * addresses, and the tracking URL lists that AdSlot exposes. A Builder writes straight into its
 * enclosing slot, so the slot is created first and the Builder is reached through it, as new
 * ExpressAdSlot().new Builder(). The slot is then handed to ExpressAdLoader, ExpressVideoContainer
 * and ExpressModelFactory, which read its getters; adType and templateType decide which view model
 * and which load path are used. Every getter returns the stored field itself, so lists handed in
 * or out are shared, not copied.
 */
package com.mob.adsdk.msad.nativ;

import android.content.Context;

import com.mob.adsdk.msad.AdPoint;
import com.mob.adsdk.service.AdSlot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Request settings and ad data for one express slot, plus the tracking URL lists exposed through
 * AdSlot. Most fields are filled by Builder, while adType, videoUrl, impressionUrls and
 * point also have direct setters.
 */
public final class ExpressAdSlot implements AdSlot {

    /**
     * Non-static inner class: each setter assigns a field of the slot that created it, so there is
     * no separate copy and nothing is checked until the slot is read. Setters still change the
     * slot after build() has returned it.
     */
    public final class Builder {
        public final Builder setSlotId(String id) {
            slotId = id;
            return this;
        }

        public final Builder setAutoPlay(boolean auto) {
            autoPlay = auto;
            return this;
        }

        public final Builder setSlotName(String name) {
            slotName = name;
            return this;
        }

        public final Builder setInteractionType(int interact) {
            interactionType = interact;
            return this;
        }

        public final Builder setWidth(int w) {
            width = w;
            return this;
        }

        public final Builder setHeight(int h) {
            height = h;
            return this;
        }

        /**
         * ExpressModelFactory reads this; when adType is 1, a null or MEDIA template matches none
         * of its branches and no model is chosen.
         */
        public final Builder setTemplateType(AdTemplate type) {
            templateType = type;
            return this;
        }

        public final Builder setImageUrl(String url) {
            imageUrl = url;
            return this;
        }

        public final Builder setIconUrl(String url) {
            iconUrl = url;
            return this;
        }

        /**
         * Shares impressionUrls with setMaterialUrls and the slot's own setImpressionUrls, so
         * whichever of them runs last wins.
         */
        public final Builder setImpressionUrls(ArrayList<String> urls) {
            impressionUrls = urls;
            return this;
        }

        public final Builder setVideoStartUrls(ArrayList<String> s) {
            videoStartUrls = s;
            return this;
        }

        public final Builder setVideoCompleteUrls(ArrayList<String> s) {
            videoCompleteUrls = s;
            return this;
        }

        /**
         * Replaces the whole list, including URLs already added by setClickUrl or setDownloadUrl,
         * so call it before those two if both are used; the list passed in is then the one they
         * add to.
         */
        public final Builder setDownloadUrls(ArrayList<String> s) {
            downloadUrls = s;
            return this;
        }

        public final Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public final Builder setDeepLink(String link) {
            deepLink = link;
            return this;
        }

        public final Builder setDpStartUrls(ArrayList<String> s) {
            dpStartUrls = s;
            return this;
        }

        public final Builder setDpFailUrls(ArrayList<String> s) {
            dpFailUrls = s;
            return this;
        }

        public final Builder setDpSuccUrls(ArrayList<String> s) {
            dpSuccUrls = s;
            return this;
        }

        public final Builder setSlotTag(String tag) {
            slotTag = tag;
            return this;
        }

        /**
         * Shares clickUrls with setClickMonitorUrls; the later call replaces the earlier list.
         */
        public final Builder setClickUrls(ArrayList<String> s) {
            clickUrls = s;
            return this;
        }

        public final Builder setMonitorUrls(ArrayList<String> s) {
            monitorUrls = s;
            return this;
        }

        public final Builder setDnStartUrls(ArrayList<String> s) {
            dnStartUrls = s;
            return this;
        }

        public final Builder setDnSuccUrls(ArrayList<String> s) {
            dnSuccUrls = s;
            return this;
        }

        public final Builder setDnInstStartUrls(ArrayList<String> s) {
            dnInstStartUrls = s;
            return this;
        }

        public final Builder setUpLogMap(HashMap<String, Object> map) {
            upLogMap = map;
            return this;
        }

        public final Builder setContext(Context c) {
            context = c;
            return this;
        }

        public final Builder setAdId(String id) {
            adId = id;
            return this;
        }

        /** The slot keeps its title where the templates read it, in imageUrl. */
        public final Builder setTitle(String title) {
            // Overwrites any value from setImageUrl, and a later setImageUrl overwrites the title,
            // so only one of the two survives in getImageUrl.
            imageUrl = title;
            return this;
        }

        public final Builder setDesc(String desc) {
            description = desc;
            return this;
        }

        /** The landing page a click opens; it follows the app download, when there is one. */
        public final Builder setClickUrl(String url) {
            // Null or empty URLs are skipped; the list is created on first use and this URL is
            // appended. Example: setClickUrl("L") then setDownloadUrl("D") gives [D, L], and the
            // reverse order gives the same.
            if (url != null && !url.isEmpty()) {
                if (downloadUrls == null) {
                    downloadUrls = new ArrayList<String>();
                }
                downloadUrls.add(url);
            }
            return this;
        }

        /** The app download a click starts; it comes before the landing page. */
        public final Builder setDownloadUrl(String url) {
            if (url != null && !url.isEmpty()) {
                if (downloadUrls == null) {
                    downloadUrls = new ArrayList<String>();
                }
                // Inserting at index 0 puts the newest download first: setDownloadUrl("D1"),
                // setClickUrl("L"), setDownloadUrl("D2") gives [D2, D1, L].
                downloadUrls.add(0, url);
            }
            return this;
        }

        public final Builder setPackageName(String name) {
            packageName = name;
            return this;
        }

        /** The ad's pictures, shown as its impression images. */
        public final Builder setMaterialUrls(ArrayList<String> urls) {
            // Writes the same impressionUrls field that getImpressionUrls returns and
            // ExpressVideoContainer passes on to the ad data.
            impressionUrls = urls;
            return this;
        }

        /** Length of the ad's video, in seconds. */
        public final Builder setDuration(int seconds) {
            duration = seconds;
            return this;
        }

        /**
         * Writes clickUrls, the list getClickUrl returns, replacing anything set by setClickUrls.
         */
        public final Builder setClickMonitorUrls(ArrayList<String> urls) {
            clickUrls = urls;
            return this;
        }

        public final Builder setPoint(AdPoint p) {
            point = p;
            return this;
        }

        public final Builder setLogoUrl(String url) {
            logoUrl = url;
            return this;
        }

        public final Builder setTargetType(int type) {
            targetType = type;
            return this;
        }

        public final Builder setSource(String adSource) {
            source = adSource;
            return this;
        }

        /** When the ad stops being valid, in ms since the epoch. */
        public final Builder setExpireTime(long time) {
            expireTime = time;
            return this;
        }

        public final Builder setLandingPageUrl(String url) {
            landingPageUrl = url;
            return this;
        }

        public final ExpressAdSlot build() {
            // Returns the enclosing slot itself, so calling build() twice yields the same object.
            return ExpressAdSlot.this;
        }
    }

    private Context context;
    private String adId;
    private String packageName;
    private int duration;
    private String logoUrl;
    private int targetType;
    private String source;
    private long expireTime;
    private String landingPageUrl;
    private String slotId;//广告位ID
    private String slotName;
    private int width;
    private int height;
    /**
     * No setter in this class changes it, so getAdCount returns 1 and ExpressAdLoader creates a
     * single container.
     */
    private int adCount = 1;//请求广告数量,默认1
    private AdTemplate templateType;//拉取模板样式
    /**
     * ExpressModelFactory treats 1 as an image ad and every other value as video;
     * ExpressVideoContainer loads videoUrl and starts playback only for 2.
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
    /**
     * Ordered list built by setDownloadUrls, setClickUrl and setDownloadUrl, and exposed through
     * getdUrl.
     */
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

    public final void setAdType(int type) {
        adType = type;
    }

    /**
     * Replaces impressionUrls after building, with the same effect as the Builder's
     * setImpressionUrls or setMaterialUrls.
     */
    public final void setImpressionUrls(ArrayList<String> urls) {
        impressionUrls = urls;
    }

    /**
     * ExpressVideoContainer reads this only when adType is 2; the Builder has no setter for it, so
     * it is set here.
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
     * Sets point after the slot is built.
     */
    public final void setPoint(AdPoint point) {
        // Same field as Builder.setPoint, so the later of the two calls wins.
        this.point = point;
    }
}
