package com.mob.adsdk.msad.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.msad.NativeAd;

import java.util.ArrayList;
import java.util.List;

/** A Mob native ad that the app lays out itself from its texts, images and video. */
public interface NativeAdData extends NativeAd {
    int getAdPatternType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    ArrayList<String> getImgUrls();

    /** The view that shows the ad's video, or null for an image ad. */
    View getMediaLayout();

    /** Makes the container and the click views report taps on the ad. */
    void bindAdToView(Activity activity, NADContainer container, List<View> clickViews, NativeAdInteractionListener listener);

    /** Puts the ad's video into mediaEventView. */
    void bindMediaView(ViewGroup mediaEventView, MediaViewAD.MediaListener listener);
}
