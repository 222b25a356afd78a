/*
 * Loads one splash ad: loadAd checks the container, starts a timeout countdown and fetches the ad
 * JSON, then either has SplashLayout download the material or falls back to a cached ad. The
 * shared handled flag lets the first outcome win, whether it is download completion (done), a
 * request or download error, or the timeout, and later outcomes are ignored. Every failure goes
 * through handleError, which shows an unexposed, unexpired cached video or image ad if one exists
 * and otherwise reports the code. Events and report parameters flow through SplashEventForwarder,
 * which shares the params map with this loader.
 */
package com.mob.adsdk.splash.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob.adsdk.base.DelegateChain;
import com.mob.adsdk.config.AppContextHolder;
import com.mob.adsdk.model.AdRequest;
import com.mob.adsdk.model.AdResponseParser;
import com.mob.adsdk.msad.AdConfig;
import com.mob.adsdk.msad.splash.SkipView;
import com.mob.adsdk.msad.splash.SplashAdSlot;
import com.mob.adsdk.msad.splash.SplashLayout;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.network.HttpGetJsonCallback;
import com.mob.adsdk.service.DeviceInfoBuilder;
import com.mob.adsdk.splash.SplashAdDelegate;
import com.mob.adsdk.splash.SplashAdListener;
import com.mob.adsdk.utils.AdListenerHelp;
import com.mob.adsdk.utils.AdResponse;
import com.mob.adsdk.utils.CountDown;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.adsdk.utils.OriginalResponse;
import com.mob.adsdk.utils.SplashCache;
import com.mob.adsdk.utils.ViewUtils;
import com.mob.tools.network.KVPair;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *    开屏广告加载
 */
public final class SplashAdLoader implements DelegateChain, SplashLayout.DownloadCallback, SplashAdDelegate {
    /**
     * Report parameters shared with SplashEventForwarder and passed into each built SplashAdSlot;
     * entries such as errcode, appid and slot_id are added to it during a load.
     */
    public HashMap<String, Object> params;
    Activity activity;
    ViewGroup container;
    SplashEventForwarder listener;
    double minHeightRatio = 0.75;       //开屏广告容器的高度必须 >= 手机高度 * 0.75
    /**
     * Set once an outcome has been taken; done and handleError act only while it is false. preLoad
     * and a failed container size check also set it, which silences the timeout and any later
     * result.
     */
    boolean handled = false;
    private AdRequest sdkAdInfo;
    private DelegateChain next;
    /**
     * Lower bound and fallback for timeout, in milliseconds.
     */
    private int defaultTimeout = 3000;
    /**
     * Taken from the last parsed response; done renders the cache of this type, 2 being video and
     * 1 image as in handleError's notes.
     */
    private int materialType = 1;
    private SplashLayout layout;
    private SplashAdSlot splashAd; //广告内容
    private int timeout; //超时时间：开屏加载超过这个时间，会取有效的缓存投放
    private View skipView;

    public SplashAdLoader(Activity activity, ViewGroup container, AdRequest sdkAdInfo, SplashAdListener listener, int timeout,
                          View skipView) {
        this.activity = activity;
        this.layout = new SplashLayout(activity);
        this.sdkAdInfo = sdkAdInfo;
        this.container = container;
        this.listener = new SplashEventForwarder(this, new AdListenerHelp<>(this, listener));
        // Only a value above 3000 and at most 5000 is kept: 4000 stays 4000, while 2000 or 6000
        // become 3000.
        if (timeout > defaultTimeout && timeout <= 5000) {
            this.timeout = timeout;
        } else {
            this.timeout = defaultTimeout;
        }
        // A null skip view is replaced by the SDK's own SkipView.
        if (skipView == null) {
            this.skipView = new SkipView(activity);
        } else {
            this.skipView = skipView;
        }
        this.params = AdNetworkClient.buildParams(sdkAdInfo, AdResponse.AdPlatform.MOB.getValue());
    }

    /**
     * 发起广告请求
     */
    @Override
    public final void loadAd() {
        // Clears an error code left in params by an earlier failed load before the new request is
        // reported.
        this.params.remove("errcode");
        AdNetworkClient.putStartTimestamp(this.params);
        // Fails fast with 224, without starting the countdown or the request, when the container
        // is missing, the screen is off or the container is hidden in its hierarchy.
        if (container == null || !ViewUtils.isScreenOn(container) || !ViewUtils.isVisibleInHierarchy(container)) {
            listener.onAdError(224, "广告(容器)不可见");
            return;
        }
        if (container != null) {
            // The size check is posted so it runs after layout; it reports 223 but does not cancel
            // the countdown or request started below, it only sets handled so their outcomes are
            // ignored.
            container.post(new Runnable() {
                @Override
                public void run() {
                    int height = container.getHeight();
                    MobAdLogger.d("开屏广告容器高度 " + height);
                    Rect rect = new Rect();
                    boolean visibility = container.getGlobalVisibleRect(rect);
                    MobAdLogger.d("开屏广告容器可见性 " + visibility);
                    MobAdLogger.d("开屏广告容器可见高度 " + rect.height());
                    // The minimum is 0.75 of the second value from ResHelper.getDensityXYDpi; for
                    // 2000 that is 1500, so a container whose full or visible height is 1499
                    // fails.
                    int minHeight = (int) (ResHelper.getDensityXYDpi(activity)[1] * minHeightRatio);
                    if (!visibility || (height < minHeight || rect.height() < minHeight)) {
                        MobAdLogger.d("开屏广告容器的高度必须 >= 手机高度 * 0.75 (" + minHeight + ")"
                                + "，当前为" + rect.height());
                        handled = true;
                        listener.onAdError(223, "广告容器大小不合规");
                    }
                }
            });
        }
        // 执行广告请求
        handled = false;
        // When the countdown ends, the timeout goes through handleError, so it shows a valid cache
        // or reports 210 only if nothing else has taken the outcome yet.
        CountDown count = new CountDown(activity, timeout);
        count.setListener(new CountDown.onCountDownListener() {
            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onEnd() {
                handleError(210, "广告加载超时");
            }
        });
        count.start();
        requestAd();
    }

    /**
     * 预加载广告
     */
    @Override
    public final void preLoad() {
        handled = true;
        requestAd();
    }

    private void requestAd() {
        // Query pairs for the request are built from the activity and the ad request, separate
        // from the report params.
        ArrayList<KVPair<String>> arrayList = DeviceInfoBuilder.buildRequestParams(activity, sdkAdInfo);
        AdNetworkClient.httpGetJson(AdConfig.adUrl, arrayList,
                new HttpGetJsonCallback() {
                    @Override
                    public void onResponse(Object response) {
                        OriginalResponse originalResponse = (OriginalResponse) response;
                        // Checked before isSuccessful(), so an empty response is reported as 204
                        // rather than as a success.
                        if (204 == originalResponse.getCode()) {
                            handleError(204, "没有广告");
                        } else if (originalResponse.isSuccessful()) {
                            String responseJson = originalResponse.getBody();
                            // 解析渲染数据
                            AdResponseParser adResponseParser = new AdResponseParser(responseJson);
                            // Recorded before validation so that done later renders this type.
                            materialType = adResponseParser.getMaterialType();
                            // A response whose placement id is empty or differs from the requested
                            // one is rejected with 217.
                            if (TextUtils.isEmpty(adResponseParser.getPlacementId())
                                    || !adResponseParser.getPlacementId().equals(sdkAdInfo.getPlacementId())) {
                                handleError(217, "数据偏差");
                                return;
                            }
                            if (adResponseParser.getMaterialUrls() == null || adResponseParser.getMaterialUrls().isEmpty()) {
                                handleError(218, "没有匹配到广告");
                                return;
                            }
                            // A video response (type 2) whose first material URL does not end in
                            // .mp4 is rejected with 220.
                            if (materialType == 2 && !((String) adResponseParser.getMaterialUrls().get(0)).endsWith(".mp4")) {
                                handleError(220, "素材类型不一致");
                                return;
                            }
                            // SplashLayout calls back done on success or onError, which maps to
                            // 211, on failure.
                            layout.download(responseJson, SplashAdLoader.this);
                        } else {
                            handleError(202, "请求异常");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        handleError(201, "网络异常");
                    }
                });
    }

    /**
     * 处理视频(图片)下载或者广告请求时出现的异常，加载有效缓存
     * 缓存类型0 ----  没有有效缓存
     * 缓存类型1 ---， 有有效图片缓存
     * 缓存类型2 ---   有有效视频缓存
     */
    private void handleError(int code, String msg) {
        if (!handled) {
            handled = true;
            // Video cache is preferred over image: if both are valid, type 2 is shown; with
            // neither, the original code and message go to the listener.
            int cacheType = isCacheValid(2) ? 2 : isCacheValid(1)
                    ? 1 : 0;
            if (cacheType > 0) {
                buildAndShow(cacheType);
            } else if (listener != null) {
                listener.onAdError(code, msg);
            }
        }
    }

    private static boolean isCacheValid(int type) {
        // Valid means not yet marked exposed and expiring after the current time.
        return !SplashCache.isExposed(type)
                && SplashCache.getExpirationTime(type) > System.currentTimeMillis();
    }

    /**
     * 根据缓存类型加载数据，构建广告对象
     */
    private void buildAndShow(int type) {
        // Data is read from SplashCache for the given type, not from the response just parsed, so
        // done renders whatever SplashCache holds for the response's material type.
        AdResponseParser helper = new AdResponseParser(SplashCache.getSplashData(type));
        // The loader's params map is handed to the slot as its report parameters.
        splashAd = new SplashAdSlot().new Builder()
                .setContext(AppContextHolder.getInstance().getContext())
                .setAdId(helper.getAdId())
                .setMaterialUrls(helper.getMaterialUrls())
                .setClickUrl(helper.getClickUrl())
                .setContainer(container)
                .setTitle(helper.getTitle())
                .setDescription(helper.getDescription())
                .setDeeplink(helper.getDeepLink())
                .setAppId(helper.getAppId())
                .setMonitorUrls(helper.getMonitorUrls())
                .setPackageName(helper.getPackageName())
                .setAppName(helper.getAppName())
                .setDownloadUrl(helper.getDownloadUrl())
                .setSlotId(helper.getSlotId())
                .setPoint(helper.getPoint())
                .setInteractionType(helper.getInteractionType())
                .setDuration(helper.getDuration())
                .setExtra(helper.getExtra())
                .setReportParams(params)
                .setMaterialType(helper.getMaterialType())
                .build();
        splashAd.setLocalPath(SplashCache.getLocalPath(type));
        // 记录渲染素材的id
        listener.putSlotParams(splashAd.getAppId(), splashAd.getSlotId());
        // The forwarder is passed as the layout's listener, so load, exposure and close events
        // reach SplashEventForwarder; the ad view is read back from the layout only after
        // rendering.
        layout.render(splashAd, listener, skipView);
        splashAd.setAdView(layout.adView);
    }

    /**
     * 素材下载完成后，构建广告对象并渲染
     */
    @Override
    public void done() {
        // Does nothing if the timeout, an error or preLoad already took the outcome.
        if (!handled) {
            handled = true;
            buildAndShow(materialType);
        }
    }

    /**
     * 内容加载出错
     */
    @Override
    public void onError() {
        handleError(211, "内容加载出错");
    }

    /**
     * Null until buildAndShow has run; the forwarder reads it when the ad is exposed.
     */
    public SplashAdSlot getSplashAd() {
        return splashAd;
    }

    @Override
    public void setNext(DelegateChain delegateChain) {
        next = delegateChain;
    }

    @Override
    public DelegateChain getNext() {
        return next;
    }

    @Override
    public AdRequest getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * 获取广告的容器
     */
    public View getContainer() {
        return container;
    }
}
