/*
 * Holds one native ad's fields, which the inner builder writes, and answers the NativeAdData calls
 * from them; the interaction type is read from the express slot. bindAdToView remembers the
 * container as the ad view and gives each click view a listener that forwards taps. bindMediaView
 * moves the media layout into the given group when it is an ExpressVideoContainer.
 */
package com.mob.adsdk.msad.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.service.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad of an express slot. Built with {@code new NativeAdDataImpl(slot).new
 * NativeAdDataBuilder()}, whose setters write into that object; getBean returns it.
 */
public class NativeAdDataImpl implements NativeAdData {

    /** Sets the ad's fields; getBean returns the ad the builder was made from. */
    public final class NativeAdDataBuilder {
        public NativeAdDataBuilder setImageUrl(String url) {
            imageUrl = url;
            return this;
        }

        public NativeAdDataBuilder setIconUrl(String url) {
            iconUrl = url;
            return this;
        }

        public NativeAdDataBuilder setAdType(int type) {
            adType = type;
            return this;
        }

        public NativeAdDataBuilder setDesc(String text) {
            desc = text;
            return this;
        }

        public NativeAdDataBuilder setImpressionUrls(ArrayList<String> urls) {
            impressionUrls = urls;
            return this;
        }

        public NativeAdDataBuilder setMediaView(View view) {
            mediaLayout = view;
            return this;
        }

        /**
         * Returns the enclosing object itself, so setters called after getBean still change the ad
         * that was handed out.
         */
        public NativeAdData getBean() {
            return NativeAdDataImpl.this;
        }
    }

    private final ExpressAdSlot adSlot;
    private String imageUrl;
    private String iconUrl;
    private int adType;
    private String desc;
    private ArrayList<String> impressionUrls;
    private View mediaLayout;
    /**
     * Null until bindAdToView runs, which sets it to the container passed there.
     */
    private View adView;

    public NativeAdDataImpl(ExpressAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public int getAdPatternType() {
        return adType;
    }

    @Override
    public String getTitle() {
        return imageUrl;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    /** The ad's images: its impression pictures. */
    @Override
    public ArrayList<String> getImgUrls() {
        return impressionUrls;
    }

    @Override
    public View getMediaLayout() {
        return mediaLayout;
    }

    @Override
    public View getAdView() {
        // Before binding, this is the media layout, which stays null if setMediaView was never
        // called; after binding, it is the container.
        return adView != null ? adView : mediaLayout;
    }

    @Override
    public AdSlot getAdSlot() {
        return adSlot;
    }

    @Override
    public int getInteractionType() {
        // Delegates to the slot, so a null slot makes this throw NullPointerException.
        return adSlot.getInteractionType();
    }

    @Override
    public void bindAdToView(Activity activity, NADContainer container, List<View> clickViews,
                             final NativeAdInteractionListener listener) {
        // No listener is attached to the container itself; only the views in clickViews get one.
        adView = container;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed: the bound views still consume taps but report
                // nothing.
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        };
        // A null list binds nothing, and every view in a non-null list shares the same listener
        // object.
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
    }

    @Override
    public void bindMediaView(ViewGroup mediaEventView, MediaViewAD.MediaListener listener) {
        // Any other view type, including null, is left alone, so nothing is added to
        // mediaEventView.
        if (mediaLayout instanceof ExpressVideoContainer) {
            ExpressVideoContainer container = (ExpressVideoContainer) mediaLayout;
            // A view can have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException, for example on a second call with a different group.
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            container.setMediaListener(listener);
            mediaEventView.addView(container);
        }
    }
}
