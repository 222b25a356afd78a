package com.wellatro.ad.data;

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
