/*
 * Adapts one GDT unified native ad to the MobNativeAd interface for the loader that fetched it.
 * Binding makes sure the ad view sits inside a NativeAdContainer and remembers that container for
 * later view-info collection. It then binds the GDT data with the loader's layout params and
 * registers a GdtAdEventListener. Media binding replaces the target's children with a new
 * MediaView using fixed video options. Image URLs depend on the pattern type.
 */
package com.mob.adsdk.nativ.feeds.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.nativ.feeds.AdInteractionListener;
import com.mob.adsdk.nativ.feeds.AdMediaListener;
import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.mob.adsdk.nativ.feeds.NativeAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：广点通广告实体
 */
public final class GdtNativeAd implements MobNativeAd {

    private GdtNativeAdLoader loader;
    /**
     * The listener given at load time; GdtAdEventListener uses it for exposure and error
     * callbacks.
     */
    private NativeAdListener listener;
    private NativeUnifiedADData adData;
    /**
     * Public and null until bindAdToView runs; GdtAdEventListener reads it to collect view info on
     * click and exposure.
     */
    public ViewGroup containerView;

    public GdtNativeAd(GdtNativeAdLoader loader, NativeUnifiedADData adData, NativeAdListener listener) {
        this.loader = loader;
        this.listener = listener;
        this.adData = adData;
    }

    @Override
    public final int getAdPatternType() {
        return adData.getAdPatternType();
    }

    @Override
    public final int getInteractionType() {
        // Reduces GDT's app flag to the 1 or 0 interaction type used by the common interface.
        return adData.isAppAd() ? 1 : 0;
    }

    @Override
    public final void bindAdToView(Activity context, ViewGroup containerView, List<View> clickViews, AdInteractionListener listener) {
        NativeAdContainer container = null;
        //广告视图需要包在NativeAdContainer中
        if (containerView instanceof NativeAdContainer) {
            container = (NativeAdContainer) containerView;
        } else if (containerView.getParent() instanceof NativeAdContainer) {
            container = (NativeAdContainer) containerView.getParent();
        }
        if (container == null) {
            container = new NativeAdContainer(context);
            // A new wrapper takes the view's old index and layout params in the parent.
            ViewGroup parent = (ViewGroup) containerView.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(containerView);
                ViewGroup.LayoutParams params = containerView.getLayoutParams();
                parent.removeView(containerView);
                // The wrapped view is given MATCH_PARENT in both directions so that it fills the
                // new wrapper.
                container.addView(containerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(container, index, params);
            } else {
                container.addView(containerView);
            }
        }
        // Set even when an existing container is reused, so the event callbacks see the container
        // that was actually bound.
        this.containerView = container;
        adData.bindAdToView(context, container, loader.getLayoutParams(), clickViews);
        // The event listener is attached after binding, and it pairs the click listener given at
        // bind time with this ad.
        adData.setNativeAdEventListener(new GdtAdEventListener(this, listener));
    }

    @Override
    public final void bindMediaView(ViewGroup mediaEventView, AdMediaListener listener) {
        // Removing all children first means repeated calls leave a single MediaView.
        mediaEventView.removeAllViews();
        MediaView mediaView = new MediaView(mediaEventView.getContext());
        mediaEventView.addView(mediaView);
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0);
        //WIFI环境下自动播放视频。
        builder.setAutoPlayMuted(false);
        //设置是否以静音的形式来自动播放视频
        builder.setNeedCoverImage(true);
        //设置视频播放前是否需要图片作为视频封面
        builder.setNeedProgressBar(true);
        //设置播放时是否需要进度条
        builder.setEnableDetailPage(false);
        //设置是否需要点击直接跳转短视频详情页
        builder.setEnableUserControl(true);
        //设置是否需要展示用户控制条
        adData.bindMediaView(mediaView, builder.build(), new GdtMediaListener(listener));
    }

    @Override
    public final String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public final ArrayList<String> getImgUrls() {
        int adType = adData.getAdPatternType();
        ArrayList<String> imgList = new ArrayList<String>();
        // Types 1 and 2 give one main image, and type 3 gives the whole image list, or an empty
        // list if it is null. Any other type gives an empty list.
        if (adType == 1 || adType == 2) {
            imgList.add(adData.getImgUrl());
        } else if (adType == 3) {
            List<String> list = adData.getImgList();
            if (list != null) {
                imgList.addAll(list);
            }
        }
        return imgList;
    }

    @Override
    public final String getTitle() {
        return adData.getTitle();
    }

    @Override
    public final String getDesc() {
        return adData.getDesc();
    }

    @Override
    public final int getECPM() {
        return adData.getECPM();
    }

    @Override
    public final void destroy() {
        if (adData != null) {
            adData.destroy();
        }
    }

    @Override
    public final void setVideoMute(boolean mute) {
        adData.setVideoMute(mute);
    }

    public final NativeAdListener getListener() {
        return listener;
    }

    /**
     * Gives the event listener access to the loader's shared extras map.
     */
    public final GdtNativeAdLoader getLoader() {
        return loader;
    }

    public final NativeUnifiedADData getAdData() {
        return adData;
    }

}
