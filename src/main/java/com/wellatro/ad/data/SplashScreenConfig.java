package com.wellatro.ad.data;

import org.json.JSONObject;

/**
 * A splash-screen ad: the ad card, plus how the splash shows it (duration, full screen, progress
 * bar, hidden picture, local video) and what a tap opens (an action, a document, a channel, a
 * mini program, a panorama). Fields are kept package-private for the splash DAO.
 */
public class SplashScreenConfig extends AdvertisementCard {
    private static final long serialVersionUID = 1L;

    /** 1 when the splash covers the whole screen. */
    public int isFullScreen;
    /** Set when the splash is shown for a push. */
    public boolean isPushSplash;
    /** Template of the scaled ad that follows the splash. */
    public int scaleAd;
    /** Kind of splash session: 3 is the slide splash with a back button. */
    public int session;

    String action;
    String actionParams;
    String docId;
    String adChannelId;
    String adChannelName;
    String adChannelType;
    String adChannelImage;
    String adMessage;
    String bgColor;
    String miniProgramId;
    String miniProgramPath;
    String panoramaUrl;
    String videoLocalPath;
    long splashDuration;
    long endTime;
    int hideSplashImage;
    int noFlag;
    int progressBar;

    /**
     * A splash ad of the launch-screen answer: the ad's own keys, and how the splash shows it and
     * what a tap opens. Null for null or an object without an aid.
     */
    public static SplashScreenConfig fromJSON(JSONObject json) {
        if (json == null || json.optLong("aid") == 0) {
            return null;
        }
        SplashScreenConfig config = (SplashScreenConfig) fromJSON(new SplashScreenConfig(), json);
        config.isFullScreen = json.optInt("full_screen");
        config.scaleAd = json.optInt("scale_ad_template");
        config.action = json.optString("action");
        config.actionParams = json.optString("action_params");
        config.docId = json.optString("docid");
        config.adChannelId = json.optString("channel_id");
        config.adChannelName = json.optString("channel_name");
        config.adChannelType = json.optString("channel_type");
        config.adChannelImage = json.optString("channel_image");
        config.adMessage = json.optString("ad_message");
        config.bgColor = json.optString("bg_color");
        config.miniProgramId = json.optString("mini_program_id");
        config.miniProgramPath = json.optString("mini_program_path");
        config.panoramaUrl = json.optString("panorama_url");
        config.splashDuration = json.optLong("splash_duration");
        config.endTime = json.optLong("end_time");
        config.hideSplashImage = json.optInt("hide_splash_image");
        config.noFlag = json.optInt("no_flag");
        config.progressBar = json.optInt("progress_bar");
        return config;
    }

    public String getAction() {
        return action;
    }

    public String getActionParams() {
        return actionParams;
    }

    public String getDocId() {
        return docId;
    }

    public String getAdChannelId() {
        return adChannelId;
    }

    public String getAdChannelName() {
        return adChannelName;
    }

    public String getAdChannelType() {
        return adChannelType;
    }

    public String getAdChannelImage() {
        return adChannelImage;
    }

    /** Message posted to the app when the splash is clicked; empty for none. */
    public String getAdMessage() {
        return adMessage;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    /** How long the splash shows, in milliseconds. */
    public long getSplashDuration() {
        return splashDuration;
    }

    /** When the splash stops being shown. */
    public long getEndTime() {
        return endTime;
    }

    /** 1 when the splash picture is hidden (only the video shows). */
    public int getHideSplashImage() {
        return hideSplashImage;
    }

    /** 1 when the splash shows no ad label. */
    public int getNoFlag() {
        return noFlag;
    }

    /** Whether (1) the splash shows a countdown progress bar. */
    public int getProgressBar() {
        return progressBar;
    }
}
