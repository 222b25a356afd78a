/*
 * Holds the values a Tencent third-party ad fills into its tracking macros, in three parts kept on
 * one object: the touch points of a click, the download answer parsed from JSON, and the video
 * play state. The ClickData and VideoPlayData setters return the same object so that a caller can
 * fill one in a single chain. DownloadData is built only by fromJson, and its actionId is set
 * afterwards. The nested parts implement Serializable too, so serializing the outer object, a
 * ThirdAdData, carries whichever parts are set.
 */
package com.wellatro.ad.thirdad;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What a Tencent ad needs filled into its tracking macros: where the ad was touched, the download
 * ids its click returned, and how its video was played.
 */
public class TencentAdData extends ThirdAdData {
    /**
     * Fixed at 1. Changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** Touch points of a click and the size of the clicked view. */
    public static class ClickData implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * All six values start at 0 until set, and nothing here converts or checks the units the
         * caller passes.
         */
        private int downX;
        private int downY;
        private int upX;
        private int upY;
        private int width;
        private int height;

        public int getDownX() {
            return downX;
        }

        /**
         * Returns this so a click can be filled in one chain, e.g. new
         * ClickData().setDownX(10).setDownY(20).setUpX(12).
         */
        public ClickData setDownX(int downX) {
            this.downX = downX;
            return this;
        }

        public int getDownY() {
            return downY;
        }

        public ClickData setDownY(int downY) {
            this.downY = downY;
            return this;
        }

        public int getUpX() {
            return upX;
        }

        public ClickData setUpX(int upX) {
            this.upX = upX;
            return this;
        }

        public int getUpY() {
            return upY;
        }

        public ClickData setUpY(int upY) {
            this.upY = upY;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public ClickData setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public ClickData setHeight(int height) {
            this.height = height;
            return this;
        }
    }

    /** The answer of a download click: its click id and the real download link. */
    public static class DownloadData implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Not read by fromJson, so it stays 0 until setActionId is called.
         */
        private int actionId;
        private String clickId;
        private String actionUrl;

        /**
         * Reads the "data" object of the answer ("clickid", "dstlink"); null when it is missing.
         */
        public static DownloadData fromJson(JSONObject json) {
            // A null json, or a missing or non-object "data" entry, both end in null, so callers
            // must check the result.
            JSONObject data = json == null ? null : json.optJSONObject("data");
            if (data == null) {
                return null;
            }
            DownloadData downloadData = new DownloadData();
            // optString gives an empty string rather than null for an absent key, so a parsed
            // object never holds a null clickId or actionUrl.
            downloadData.clickId = data.optString("clickid");
            downloadData.actionUrl = data.optString("dstlink");
            return downloadData;
        }

        public int getActionId() {
            return actionId;
        }

        /**
         * Unlike the other setters, this one does not return this and cannot be chained.
         */
        public void setActionId(int actionId) {
            this.actionId = actionId;
        }

        public String getClickId() {
            return clickId;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }

    /** How the ad's video was played. */
    public static class VideoPlayData implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * All nine values start at 0, and each holds whatever number the caller stores; none is
         * checked or derived here.
         */
        private int videoTime;
        private int beginTime;
        private int endTime;
        private int playFirstFrame;
        private int playLastFrame;
        private int scene;
        private int type;
        private int behavior;
        private int status;

        public int getVideoTime() {
            return videoTime;
        }

        /**
         * Returns this, as every setter of this class does, e.g. new
         * VideoPlayData().setBeginTime(0).setEndTime(15).
         */
        public VideoPlayData setVideoTime(int videoTime) {
            this.videoTime = videoTime;
            return this;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public VideoPlayData setBeginTime(int beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public int getEndTime() {
            return endTime;
        }

        public VideoPlayData setEndTime(int endTime) {
            this.endTime = endTime;
            return this;
        }

        public int getPlayFirstFrame() {
            return playFirstFrame;
        }

        public VideoPlayData setPlayFirstFrame(int playFirstFrame) {
            this.playFirstFrame = playFirstFrame;
            return this;
        }

        public int getPlayLastFrame() {
            return playLastFrame;
        }

        public VideoPlayData setPlayLastFrame(int playLastFrame) {
            this.playLastFrame = playLastFrame;
            return this;
        }

        public int getScene() {
            return scene;
        }

        public VideoPlayData setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public int getType() {
            return type;
        }

        public VideoPlayData setType(int type) {
            this.type = type;
            return this;
        }

        public int getBehavior() {
            return behavior;
        }

        public VideoPlayData setBehavior(int behavior) {
            this.behavior = behavior;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public VideoPlayData setStatus(int status) {
            this.status = status;
            return this;
        }
    }

    /**
     * Each part is null until its setter runs, and they are set independently, so an ad may carry
     * click data without download or video data; readers must test each for null.
     */
    private ClickData clickData;
    private DownloadData downloadData;
    private VideoPlayData videoData;

    public ClickData getClickData() {
        return clickData;
    }

    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }

    public DownloadData getDownloadData() {
        return downloadData;
    }

    public void setDownloadData(DownloadData downloadData) {
        this.downloadData = downloadData;
    }

    public VideoPlayData getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoPlayData videoData) {
        this.videoData = videoData;
    }
}
