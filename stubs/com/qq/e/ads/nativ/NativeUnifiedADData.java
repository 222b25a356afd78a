// Stand-in for the GDT ad SDK's NativeUnifiedADData: one loaded native ad. The stand-in SDK
// loads no ad, so nothing implements it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    int getAdPatternType();

    boolean isAppAd();

    void bindAdToView(Context context, NativeAdContainer container,
            FrameLayout.LayoutParams layoutParams, List<View> clickViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView mediaView, VideoOption videoOption,
            NativeADMediaListener listener);

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getTitle();

    String getDesc();

    int getECPM();

    String getECPMLevel();

    double getAppPrice();

    int getPictureHeight();

    int getPictureWidth();

    int getVideoDuration();

    int getAppScore();

    long getDownloadCount();

    void destroy();

    void setVideoMute(boolean mute);
}
