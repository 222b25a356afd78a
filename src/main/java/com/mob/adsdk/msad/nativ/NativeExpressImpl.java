/*
 * Holds one express ad's slot together with the title, description, pattern type, media view and
 * render callback that its builder sets. render and destroy delegate to the callback and the media
 * view, while the interaction and media listeners and the ad view are only stored for other code
 * to read. getInteractionType reads through to the slot, so the slot passed in must be non-null
 * for that call.
 */
package com.mob.adsdk.msad.nativ;

import android.view.View;

import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.nativ.express.ExpressAdMediaListener;
import com.mob.adsdk.service.AdSlot;

public final class NativeExpressImpl implements NativeExpress {

    public interface RenderCallBack {
        void call();
    }

    /**
     * Inner class bound to one instance, reached as new NativeExpressImpl(slot).new
     * NativeExpressBuilder(); its setters write that instance's fields and build() returns it.
     */
    public final class NativeExpressBuilder {
        public final NativeExpressBuilder setPatternType(int type) {
            patternType = type;
            return this;
        }

        public final NativeExpressBuilder setTitle(String title) {
            NativeExpressImpl.this.title = title;
            return this;
        }

        public final NativeExpressBuilder setDesc(String desc) {
            NativeExpressImpl.this.desc = desc;
            return this;
        }

        public final NativeExpressBuilder setRenderCallBack(RenderCallBack cb) {
            renderCallBack = cb;
            return this;
        }

        public final NativeExpressBuilder setMediaView(MediaViewAD mediaView) {
            NativeExpressImpl.this.mediaView = mediaView;
            return this;
        }

        public final NativeExpressImpl build() {
            return NativeExpressImpl.this;
        }
    }

    private ExpressAdSlot adSlot;
    private ExpressAdInteractionListener interactionListener;
    private ExpressAdMediaListener expressMediaListener;

    /**
     * The builder does not set this; getAdView returns null until setAdView is called.
     */
    private View adView;
    private RenderCallBack renderCallBack;//广告渲染回调函数。
    private int patternType;//模板广告样式
    private String title;
    private String desc;
    private MediaViewAD mediaView;

    public NativeExpressImpl(ExpressAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public final View getAdView() {
        return adView;
    }

    public final void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    public final int getAdPatternType() {
        return patternType;
    }


    @Override
    public final void destroy() {
        // Without a media view, destroy does nothing.
        if (mediaView != null) {
            mediaView.release();
        }
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getDesc() {
        return desc;
    }

    public final MediaViewAD getMediaView() {
        return mediaView;
    }

    @Override
    public final void setInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public final ExpressAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public final void setExpressAdMediaListener(ExpressAdMediaListener listener) {
        expressMediaListener = listener;
    }

    @Override
    public final ExpressAdMediaListener getExpressAdMediaListener() {
        return expressMediaListener;
    }

    @Override
    public final void render() {
        // With no callback set, render does nothing.
        if (renderCallBack != null) {
            renderCallBack.call();
        }
    }

    @Override
    public final AdSlot getAdSlot() {
        return adSlot;
    }

    @Override
    public final int getInteractionType() {
        return adSlot.getInteractionType();
    }
}
