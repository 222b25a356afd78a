package com.mob.adsdk.nativ.feeds;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A loaded native ad that the app lays out itself. */
public interface MobNativeAd {
    int getAdPatternType();

    int getInteractionType();

    /** Makes the container and the click views report taps on the ad. */
    void bindAdToView(Activity activity, ViewGroup containerView, List<View> clickViews, AdInteractionListener listener);

    /** Puts the ad's video into mediaEventView. */
    void bindMediaView(ViewGroup mediaEventView, AdMediaListener listener);

    String getIconUrl();

    ArrayList<String> getImgUrls();

    String getTitle();

    String getDesc();

    /** The ad's price, or -1 when it is not known. */
    int getECPM();

    void destroy();

    void setVideoMute(boolean mute);
}
