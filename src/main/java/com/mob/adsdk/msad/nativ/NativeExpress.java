/*
 * Declares what a rendered express ad offers beyond NativeAd: its template pattern type, title and
 * description, interaction and video listeners, and the render and destroy steps that
 * NativeExpressImpl carries out.
 */
package com.mob.adsdk.msad.nativ;

import com.mob.adsdk.msad.NativeAd;
import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.nativ.express.ExpressAdMediaListener;

public interface NativeExpress extends NativeAd{
    //广告模版标识
    int getAdPatternType();
    //注销
    void destroy();
    //获取广告标题
    String getTitle();

    //获取广告描述信息
    String getDesc();
    //为广告设置交互
    void setInteractionListener(ExpressAdInteractionListener interactListener);
    //获取广告交互监听器
    ExpressAdInteractionListener getInteractionListener();
    //设置广告Video生命周期的回调
    void setExpressAdMediaListener(ExpressAdMediaListener listener);
    //获取当前广告的设置的媒体视频监听，如果没有设置过，将为null
    public ExpressAdMediaListener getExpressAdMediaListener();

    //渲染出来
    public void render();
}
