/*
 * Reads the touch coordinates, press and release times, movement flag and view size of a click
 * from the ad SDK's internal objects by reflection, adds them to the caller's params, and sends
 * the click report. reportAdClick finds the object that holds this data according to the ad's
 * type, fieldsToJson copies every declared field of an inner plugin object into a JSONObject, and
 * selected entries become params. The report is sent in every case, even when extraction fails or
 * resObj is null, with whatever params hold by then. The constructor fills static SDK version
 * strings and a Hashon in the same way as the content reporter.
 */
package com.mob.adsdk.utils;

import com.mob.adsdk.network.AdNetworkClient;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ReflectHelper;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.NSPVI;
import com.qq.e.comm.pi.UBVI;
import com.qq.e.comm.pi.UIADI;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *  @name ClickInfoReporter
 *  @description 用来上报广告的点击信息工具类
 */

public class ClickInfoReporter {

    private static Hashon hashon;
    private static ClickInfoReporter instance = null;
    private static String gdtVersion;
    private static String csjVersion;

    /**
     * Lazily creates the single instance, checking again under the class lock so that racing first
     * calls build it only once.
     */
    public static ClickInfoReporter getInstance() {
        if (instance == null) {
            synchronized (ClickInfoReporter.class) {
                if (instance == null)
                    instance = new ClickInfoReporter();
            }
        }
        return instance;
    }

    /**
     * Each version probe has its own try block, so a missing SDK leaves only its field null;
     * failures are only logged.
     */
    public ClickInfoReporter() {
        hashon = new Hashon();
        Class<?> clazz;
        try {
            clazz = ReflectHelper.importClass("com.qq.e.comm.managers.status.SDKStatus");
            gdtVersion = (String) ReflectHelper.invokeStaticMethod(clazz, "getIntegrationSDKVersion");
            MobAdLogger.i("" + gdtVersion);
        } catch (Throwable t) {
            MobAdLogger.i("");
        }
        try {
            clazz = ReflectHelper.importClass("com.bytedance.sdk.openadsdk.TTAdSdk");
            Object adManager = ReflectHelper.invokeStaticMethod(clazz, "getAdManager");
            csjVersion = (String) ReflectHelper.invokeInstanceMethod(adManager, "getSDKVersion");
            MobAdLogger.i("" + csjVersion);
        } catch (Throwable t) {
            MobAdLogger.i("");
        }
    }

    /**
     * 递归遍历方式获取任意一层内的目标Object
     */
    private Object unwrapByType(Object payload, String typeFragment) {
        try {
            for (java.lang.reflect.Field f : payload.getClass().getDeclaredFields()) {
                String tn = f.getType().getName();
                if (tn.contains(typeFragment)) {
                    Object iObj = ReflectHelper.getInstanceField(payload, f.getName());
                    return unwrapByType(iObj, typeFragment);
                }
            }
        } catch (Throwable t) {
            MobAdLogger.eNoPrint(t);
        }
        return payload;
    }

    /**
     * 专用于非嵌套Object的目标获取，找不到时返回传入的对象本身
     */
    private static Object getFieldOfType(Object payload, String typeFragment) throws Throwable {
        Object iObj, pObj = payload, tagObj = payload;
        java.lang.reflect.Field[] fs = pObj.getClass().getDeclaredFields();
        for (java.lang.reflect.Field f : fs) {
            String tn = f.getType().getName();
            if (tn.contains(typeFragment)) {
                iObj = ReflectHelper.getInstanceField(pObj, f.getName());
                tagObj = iObj;
                break;
            }
        }
        return tagObj;
    }

    /*
     * 从NativeExpressADView的内部代理对象中取出点击信息
     */
    private static JSONObject getClickInfo(NativeExpressADView expressADView) throws Throwable {
        JSONObject jconfig = null;
        Object mInnerDelegate = ReflectHelper.getInstanceField(expressADView, "");
        jconfig = mInnerDelegate == null ? null : fieldsToJson(mInnerDelegate);
        return jconfig;
    }

    /**
     * @param resObj 目标对象所在的外层对象
     * @return JSON化的目标对象
     * @throws Throwable
     */
    private static JSONObject fieldsToJson(Object resObj) throws Throwable {
        JSONObject result = new JSONObject();
        Class clazz = resObj.getClass();
        Object tObj = resObj;
        if (!clazz.getName().contains("")) {
            tObj = getFieldOfType(resObj, "");
        }
        if (null != tObj) {
            Object pluginObj = ReflectHelper.getInstanceField(tObj, "");
            clazz = pluginObj.getClass();
            java.lang.reflect.Field[] fs = clazz.getDeclaredFields();
            for (java.lang.reflect.Field field : fs) {
                result.put(field.getName(), ReflectHelper.getInstanceField(pluginObj, field.getName()));
            }
        }
        return result;
    }

    /**
     * 上报点击详情
     *
     * @param resObj 广告原始对象
     * @param params 上报参数
     */
    public final void reportAdClick(Object resObj, HashMap<String, Object> params) {
        JSONObject jconfig = null;
        if (null != resObj) {
            try {
                if (resObj instanceof NativeExpressADView) {
                    NativeExpressADView expressADView = (NativeExpressADView) resObj;
                    jconfig = getClickInfo(expressADView);
                } else if (resObj instanceof NativeUnifiedADData) {
                    // Finds the inner delegate field whose declared type is assignable to
                    // NativeUnifiedADData; the click data sits in a named object inside that
                    // delegate.
                    java.lang.reflect.Field[] fs = resObj.getClass().getDeclaredFields();
                    Object mAdsBinderObj = null;
                    for (java.lang.reflect.Field f : fs) {
                        if (NativeUnifiedADData.class.isAssignableFrom(f.getType())) {
                            mAdsBinderObj = ReflectHelper.getInstanceField(resObj, f.getName());
                            break;
                        }
                    }
                    jconfig = null == mAdsBinderObj ? null : (JSONObject) fieldsToJson(ReflectHelper.getInstanceField(mAdsBinderObj, ""));
                } else {
                    // Unwraps nested wrappers recursively and then tests the result against the
                    // interfaces in order; an object matching none leaves jconfig null.
                    Object iObj = unwrapByType(resObj, "");
                    if (iObj instanceof NSPVI) {
                        NSPVI nObj = (NSPVI) iObj;
                        jconfig = (JSONObject) fieldsToJson(nObj);
                    } else if (iObj instanceof UBVI) {
                        UBVI baseAdInfo = (UBVI) iObj;
                        Object clientADInfo = ReflectHelper.getInstanceField(baseAdInfo, "");

                        if (null != clientADInfo) {
                            Object nativeExpressADView = getFieldOfType(clientADInfo, "NativeExpressADView");
                            if (null != nativeExpressADView && nativeExpressADView instanceof NativeExpressADView) {
                                jconfig = getClickInfo((NativeExpressADView) nativeExpressADView);
                            }
                        }
                    } else if (iObj instanceof UIADI) {
                        UIADI inADObj = (UIADI) iObj;
                        Object inFrameADObj = ReflectHelper.getInstanceField(inADObj, "");
                        Object nativeExpressADView = getFieldOfType(inFrameADObj, "NativeExpressADView");
                        if (null != nativeExpressADView && nativeExpressADView instanceof NativeExpressADView) {
                            jconfig = getClickInfo((NativeExpressADView) nativeExpressADView);
                        }
                    }
                }

                if (null != jconfig) {
                    //点击位置信息
                    params.put("down_x", String.valueOf(jconfig.get("")));
                    params.put("down_y", String.valueOf(jconfig.get("")));
                    params.put("", String.valueOf(jconfig.get("")));
                    params.put("", String.valueOf(jconfig.get("")));

                    params.put("down_time", String.valueOf(jconfig.get("")));
                    params.put("up_time", String.valueOf(jconfig.get("")));
                    // The movement flag is stored as a Boolean, unlike the other entries, which
                    // are stored as strings.
                    params.put("is_moved", jconfig.getBoolean(""));
                    //广告视图宽高
                    params.put("v_width", String.valueOf(jconfig.get("")));
                    params.put("v_height", String.valueOf(jconfig.get("")));
                }
            } catch (Throwable t) {
                MobAdLogger.eNoPrint(t);
            }
        }
        // Runs even when resObj is null or extraction threw, so a click is always reported.
        AdNetworkClient.reportClick(params);
    }
}
