/*
 * Adapts a self-served NativeAdData to the common MobNativeAd interface. Most getters delegate
 * straight to the data. Binding makes sure the ad view sits inside an NADContainer, inserting one
 * in the view's place if needed, and wraps the caller's click listener in a
 * DirectAdInteractionListener. Media binding clears the target view and wraps the media listener
 * in the same way, and muting takes effect only when the media layout is an ExpressVideoContainer.
 */
package com.mob.adsdk.nativ.feeds.direct;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.msad.nativ.ExpressVideoContainer;
import com.mob.adsdk.msad.nativ.MediaViewAD;
import com.mob.adsdk.msad.nativ.NADContainer;
import com.mob.adsdk.msad.nativ.NativeAdData;
import com.mob.adsdk.nativ.feeds.AdInteractionListener;
import com.mob.adsdk.nativ.feeds.AdMediaListener;
import com.mob.adsdk.nativ.feeds.MobNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：NativeAdData包装类
 */
public final class DirectNativeAd implements MobNativeAd {

    private NativeAdData nativeAdData;

    public DirectNativeAd(NativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    @Override
    public final int getAdPatternType() {
        return nativeAdData.getAdPatternType();
    }

    @Override
    public final int getInteractionType() {
        return nativeAdData.getInteractionType();
    }

    @Override
    public final void bindAdToView(Activity context, ViewGroup containerView, List<View> clickViews, AdInteractionListener listener) {
        // An existing NADContainer is reused if the view is one or if its direct parent is one; a
        // new wrapper is created only when neither holds.
        NADContainer container = null;
        if (containerView instanceof NADContainer) {
            container = (NADContainer) containerView;
        } else if (containerView.getParent() instanceof NADContainer) {
            container = (NADContainer) containerView.getParent();
        }
        if (container == null) {
            // When the view has no parent, the new wrapper just holds it and is left unattached to
            // any parent.
            container = new NADContainer(context);
            ViewGroup parent = (ViewGroup) containerView.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(containerView);
                parent.removeView(containerView);
                container.addView(containerView);
                // The wrapper takes the view's own layout params and its former position in
                // the parent.
                parent.addView(container, index, containerView.getLayoutParams());
            } else {
                container.addView(containerView);
            }
        }
        nativeAdData.bindAdToView(context, container, clickViews, new DirectAdInteractionListener(nativeAdData, listener));
    }

    @Override
    public final void bindMediaView(ViewGroup mediaEventView, AdMediaListener listener) {
        // Clearing the old children first means a rebind does not stack media views.
        mediaEventView.removeAllViews();
        nativeAdData.bindMediaView(mediaEventView, new DirectMediaListener(listener));
    }

    @Override
    public final String getIconUrl() {
        return nativeAdData.getIconUrl();
    }

    @Override
    public final ArrayList<String> getImgUrls() {
        return nativeAdData.getImgUrls();
    }

    @Override
    public final String getTitle() {
        return nativeAdData.getTitle();
    }

    @Override
    public final String getDesc() {
        return nativeAdData.getDesc();
    }

    @Override
    public final int getECPM() {
        // Always -1, because no price is read from the ad data.
        return -1;
    }

    @Override
    public final void destroy() {
        //do nothing
    }

    @Override
    public final void setVideoMute(boolean mute) {
        // Any other media layout ignores the request. A mute request calls turnOff, and an unmute
        // request calls turnOn.
        if (nativeAdData.getMediaLayout() instanceof ExpressVideoContainer) {
            MediaViewAD mediaViewAD = ((ExpressVideoContainer) nativeAdData.getMediaLayout()).getMediaView();
            if (mediaViewAD != null) {
                if (mute) {
                    mediaViewAD.turnOff();
                } else {
                    mediaViewAD.turnOn();
                }
            }
        }
    }

}
