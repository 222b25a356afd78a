/*
 * Pulls the creative content of a loaded ad out of the ad SDK's internal objects by reflection and
 * uploads it with request metadata. reportAdContent branches on the ad object's type: express
 * views and unified native data are handled directly, and other objects are first unwrapped to an
 * inner SDK interface (NSPVI, UBVI, UIADI or RVADI) and then passed to the matching extractor.
 * Each extractor returns a KVPair whose name holds the content string (a JSON dump or an ad_info
 * string) and whose value is the content type, which is 1 on every shown path. The static SDK
 * version strings that extractContentPair uses to pick field paths are set only when an instance
 * is constructed. Reflection failures are logged and leave the content null, and then nothing is
 * uploaded.
 */
package com.mob.adsdk.utils;

import android.text.TextUtils;

import com.mob.adsdk.network.AdNetworkClient;
import com.mob.tools.network.KVPair;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ReflectHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.NSPVI;
import com.qq.e.comm.pi.RVADI;
import com.qq.e.comm.pi.UBVI;
import com.qq.e.comm.pi.UIADI;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
public class AdContentReporter {

    /**
     * Shared JSON serializer used to turn the fallback ad-info map into a string; every
     * constructor call replaces it.
     */
    private static Hashon hashon;
    private static AdContentReporter instance = null;
    /**
     * Integration version string of the ad SDK, read reflectively in the constructor; it stays
     * null if that lookup throws, and extractContentPair matches substrings of it to choose field
     * paths.
     */
    private static String gdtVersion;
    /**
     * Version string of the second ad SDK, read through its ad manager in the constructor; it
     * stays null when that SDK is absent.
     */
    private static String csjVersion;


    /**
     * Lazily creates the single instance, checking again under the class lock so that two racing
     * first calls build it only once; the first call pays for the reflective version probes.
     */
    public static AdContentReporter getInstance() {
        if (instance == null) {
            synchronized (AdContentReporter.class) {
                if (instance == null)
                    instance = new AdContentReporter();
            }
        }
        return instance;
    }

    /**
     * Each version probe runs in its own try block, so a missing SDK leaves only its own field
     * null and does not stop the other probe; failures are logged, never rethrown.
     */
    public AdContentReporter() {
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
            // The second SDK exposes its version on the manager object rather than statically, so
            // the manager is fetched first and the method is invoked on it.
            Object adManager = ReflectHelper.invokeStaticMethod(clazz, "getAdManager");
            csjVersion = (String) ReflectHelper.invokeInstanceMethod(adManager, "getSDKVersion");
            MobAdLogger.i("" + csjVersion);
        } catch (Throwable t) {
            MobAdLogger.i("");
        }
    }

    /**
     * Tries candidate locations in turn and keeps the first non-null hit; the do-while(false)
     * exists only so that break can skip the remaining attempts, and result stays null when every
     * attempt misses.
     */
    private static KVPair<Integer> extractContentPair(Object resObj) throws Throwable {
        // getFieldOfType falls back to resObj itself when no field matches, so mInnerData is the
        // ad object or one of its field values.
        Object mInnerData = getFieldOfType(resObj, "");
        KVPair<Integer> result = null;

        do {
            // The match is by substring, so any version string that contains "4.80" takes this
            // two-step named-field path instead of the type search.
            if (!TextUtils.isEmpty(gdtVersion) && gdtVersion.contains("4.80") &&
                    mInnerData.getClass().getCanonicalName().contains("")) {
                Object mAdsBinderObj = ReflectHelper.getInstanceField(mInnerData, "");
                Object obj = ReflectHelper.getInstanceField(mAdsBinderObj, "");
                if (obj != null) {
                    result = new KVPair<>(obj.toString(), 1);
                    break;
                }
            } else {
                // Errors here are logged and swallowed so that the named-field and
                // version-specific fallbacks below still get a chance.
                try {
                    // Looks for a JSONObject-typed field on the inner object's class and, failing
                    // that, on its direct superclass only.
                    Object obj = getFieldOfTypeInHierarchy(mInnerData, "JSONObject");
                    if (obj != null) {
                        result = new KVPair<>(obj.toString(), 1);
                        break;
                    }
                } catch (Throwable t) {
                    MobAdLogger.eNoPrint(t);
                }
            }
            Object obj = ReflectHelper.getInstanceField(mInnerData, "");
            // The instanceof check filters out non-JSON values; a null field also fails it, so the
            // next fallback is tried.
            if (obj != null && obj instanceof JSONObject) {
                result = new KVPair<>(obj.toString(), 1);
                break;
            }
            // This last attempt starts again from resObj rather than mInnerData and applies only
            // to versions that contain "4.110".
            if (!TextUtils.isEmpty(gdtVersion) && gdtVersion.contains("4.110")) {
                obj = ReflectHelper.getInstanceField(getFieldOfType(resObj, ""), "");
                if (obj != null && obj instanceof JSONObject) {
                    result = new KVPair<>(obj.toString(), 1);
                    break;
                }
            }
        } while (false);
        return result;
    }

    /**
     * 递归遍历方式获取任意一层内的目标Object
     */
    private Object findFieldByTypeName(Object payload, String typeFragment) {
        try {
            for (java.lang.reflect.Field f : payload.getClass().getDeclaredFields()) {
                String tn = f.getType().getName();
                if (tn.contains(typeFragment)) {
                    Object iObj = ReflectHelper.getInstanceField(payload, f.getName());
                    return findFieldByTypeName(iObj, typeFragment);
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

    /**
     * Scans the runtime class and then only its immediate superclass; unlike getFieldOfType it
     * returns null, not the payload, when nothing matches.
     */
    private static Object getFieldOfTypeInHierarchy(Object payload, String typeFragment) throws Throwable {
        Object tagObj = null;
        java.lang.reflect.Field[] fs = payload.getClass().getDeclaredFields();
        for (java.lang.reflect.Field f : fs) {
            String tn = f.getType().getName();
            if (tn.contains(typeFragment)) {
                tagObj = ReflectHelper.getInstanceField(payload, f.getName());
                return tagObj;
            }
        }
        Class<?> superClass = payload.getClass().getSuperclass();
        if (superClass != null) {
            fs = superClass.getDeclaredFields();
            for (java.lang.reflect.Field f : fs) {
                String tn = f.getType().getName();
                if (tn.contains(typeFragment)) {
                    tagObj = ReflectHelper.getInstanceField(payload, f.getName());
                    break;
                }
            }
        }
        return tagObj;
    }

    /**
     * Walks up the class chain until a field type name contains the fragment, returning that
     * field's name, or null once the next superclass would be Object; Object's own fields are
     * never checked.
     */
    private static String findFieldNameOfType(Class<?> clazz, String typeFragment) {
        String tagName = null;
        do {
            java.lang.reflect.Field[] fs = clazz.getDeclaredFields();
            for (java.lang.reflect.Field f : fs) {
                String tn = f.getType().getName();
                if (tn.contains(typeFragment)) {
                    tagName = f.getName();
                    break;
                }
            }
            if (null != tagName) {
                break;
            }
            if (Object.class.equals(clazz.getSuperclass())) {
                break;
            } else {
                clazz = clazz.getSuperclass();
            }
        } while (true);
        return tagName;
    }

    /**
     * Matches by assignability, so a field declared as a subclass or implementation of clazz
     * counts; returns the first such field's value, or null when there is none.
     */
    private static Object getFieldAssignableTo(Object payload, Class<?> clazz) throws Throwable {
        Object iObj, pObj = payload, tagObj = null;
        java.lang.reflect.Field[] fs = pObj.getClass().getDeclaredFields();
        for (java.lang.reflect.Field f : fs) {
            if (clazz.isAssignableFrom(f.getType())) {
                iObj = ReflectHelper.getInstanceField(pObj, f.getName());
                tagObj = iObj;
                break;
            }
        }
        return tagObj;
    }

    /**
     * Follows the listener field to a NativeExpressADView field inside it and reads that view's
     * content. The instanceof test also rejects the case where getFieldOfType returned the
     * listener itself because no view field was found.
     */
    private static KVPair<Integer> extractFromListener(Object baseAdInfo) throws Throwable {
        Object adListenerObj = getFieldAssignableTo(baseAdInfo, ADListener.class);
        KVPair<Integer> result = null;

        do {
            //1. 从ADListener中找到NativeExpressADView
            if (null != adListenerObj) {
                Object expressADViewObj = getFieldOfType(adListenerObj, "NativeExpressADView");
                if (null != expressADViewObj && expressADViewObj instanceof NativeExpressADView)
                    result = extractFromAdData((NativeExpressADView) expressADViewObj);
            }
        } while (false);
        return result;
    }

    /**
     * Path: the AdData-typed field, then a field whose type name contains "plugin" (or the AdData
     * itself if there is none), then the first Map-typed field in that object's class chain, read
     * as a HashMap. The ad_info entry is cast to String, so a non-string value throws to the
     * caller, and a map without the key yields null.
     */
    private static KVPair<Integer> extractFromAdData(NativeExpressADView expressADView) throws Throwable {
        Object mAdData = getFieldAssignableTo(expressADView, AdData.class);
        KVPair<Integer> result = null;

        do {
            //2. 获取AdData
            if (null != mAdData) {
                Object mInnerData = getFieldOfType(mAdData, "plugin");
                String pluginFields = findFieldNameOfType(mInnerData.getClass(), "Map");
                HashMap<String, Object> plugin = (HashMap<String, Object>) ReflectHelper.getInstanceField(mInnerData, pluginFields);
                do {
                    if (plugin.containsKey("ad_info")) {
                        result = new KVPair(((String) plugin.get("ad_info")), 1);
                        break;
                    }
                } while (false);
            }
        } while (false);
        return result;
    }


    /**
     * Numbers whose double value is NaN become the Integer -1; everything else, including null,
     * strings and lists, passes through unchanged, e.g. Double.NaN gives -1 while 3.5 stays 3.5.
     */
    private static Object nanToMinusOne(Object value) {
        if (null != value && value instanceof Number) {
            Double d = ((Number) value).doubleValue();
            if (d.isNaN()) {
                value = -1;
            }
        }
        return value;
    }

    /**
     * Tries the listener route first and falls back to a named inner object when no view was
     * found. The early return for a missing listener field happens inside the try, so that case
     * skips the fallback, while a thrown error is only logged and still reaches it.
     */
    @SuppressWarnings("ConstantConditions")
    private static KVPair<Integer> extractFromUIADI(Object baseAdInfo) throws Throwable {
        Object adListenerObj = null, expressADViewObj = null;
        try {
            adListenerObj = getFieldAssignableTo(baseAdInfo, ADListener.class);
            do {
                //1. 从ADListener中找到NativeExpressADView
                if (null == adListenerObj)
                    return null;
                expressADViewObj = getFieldOfType(adListenerObj, "NativeExpressADView");
            } while (false);
        } catch (Throwable t) {
            MobAdLogger.eNoPrint(t);
        }
        //取不到时从内部对象中查找NativeExpressADView
        if (null == expressADViewObj) {
            Object inFrameADObj = ReflectHelper.getInstanceField(baseAdInfo, "");
            expressADViewObj = getFieldOfType(inFrameADObj, "NativeExpressADView");
        }
        return (expressADViewObj != null && expressADViewObj instanceof NativeExpressADView) ?
                extractFromAdData((NativeExpressADView) expressADViewObj) : null;
    }

    /**
     * Takes the first JSONObject-typed field and serializes it with the instrumentation helper's
     * toString. When no field matches, getFieldOfType returns baseAdInfo itself and the cast
     * throws; the caller logs that and uploads nothing.
     */
    @SuppressWarnings("unchecked")
    private static KVPair<Integer> extractFromRVADI(Object baseAdInfo) throws Throwable {
        KVPair<Integer> result;
        JSONObject jsonObj = (JSONObject) getFieldOfType(baseAdInfo, "JSONObject");
        result = new KVPair<Integer>(jsonObj instanceof JSONObject ?
                NBSJSONObjectInstrumentation.toString(jsonObj) : jsonObj.toString(), 1);
        return result;
    }

    /**
     * 上报广告内容
     */
    public final void reportAdContent(HashMap<String, Object> params, Object resObj, int creativeType) {
        if (AdCounterStore.getExposureCount() > AdCounterStore.getRespCount()) return;
        KVPair<Integer> adContentWrapper = null;
        if (null != resObj) {
            try {
                if (resObj instanceof NativeExpressADView) {
                    NativeExpressADView expressADView = (NativeExpressADView) resObj;
                    adContentWrapper = extractFromAdData(expressADView);
                } else if (resObj instanceof NativeUnifiedADData) {
                    // The unified-data object holds an inner delegate of the same interface type;
                    // the content lives in a named object inside that delegate.
                    Object mAdsBinderObj = getFieldAssignableTo(resObj, NativeUnifiedADData.class);
                    if (null != mAdsBinderObj) {

                        Object mInnerData = ReflectHelper.getInstanceField(mAdsBinderObj, "");

                        Object jsonObj;
                        // The assignment inside the condition keeps the field value so that it can
                        // be dumped; if there is no inner object, the else branch is not reached
                        // and the content stays null.
                        if (null != mInnerData && (jsonObj = getFieldOfType(mInnerData, "JSONObject")) instanceof JSONObject) {
                            adContentWrapper = new KVPair<>(jsonObj.toString(), 1);
                        } else {
                            //ad_info 用NativeUnifiedADData的方式取出
                            do {
                                // Fallback when no JSON field exists: rebuilds an ad-info map from
                                // the public getters, passing each value through nanToMinusOne so
                                // that a NaN numeric reading is sent as -1.
                                NativeUnifiedADData nativeADData = (NativeUnifiedADData) resObj;
                                HashMap<String, Object> adInfo = new HashMap<String, Object>();
                                adInfo.put("desc", nanToMinusOne(nativeADData.getDesc()));
                                adInfo.put("acttype", nanToMinusOne(nativeADData.getAdPatternType()));
                                adInfo.put("price", nanToMinusOne(nativeADData.getAppPrice()));
                                adInfo.put("", nanToMinusOne(nativeADData.getECPM()));
                                adInfo.put("", nanToMinusOne(nativeADData.getECPMLevel()));
                                adInfo.put("img2", nanToMinusOne(nativeADData.getIconUrl()));
                                adInfo.put("img_s", nanToMinusOne(nativeADData.getImgList()));
                                adInfo.put("img", nanToMinusOne(nativeADData.getImgUrl()));
                                adInfo.put("pic_height", nanToMinusOne(nativeADData.getPictureHeight()));
                                adInfo.put("pic_width", nanToMinusOne(nativeADData.getPictureWidth()));
                                adInfo.put("txt", nanToMinusOne(nativeADData.getTitle()));
                                adInfo.put("video_duration", nanToMinusOne(nativeADData.getVideoDuration()));

                                // App score and download count go into their own nested map, which
                                // is stored under a single key of the outer map.
                                HashMap<String, Object> appInfo = new HashMap<>();
                                appInfo.put("appscore", nanToMinusOne(nativeADData.getAppScore()));
                                appInfo.put("downloadnum", nanToMinusOne(nativeADData.getDownloadCount()));
                                adInfo.put("", appInfo);
                                // Depends on the static Hashon created by the constructor.
                                adContentWrapper = new KVPair<>(hashon.fromHashMap(adInfo), 1);
                            } while (false);
                        }
                    }
                } else {
                    // Unwraps nested wrapper objects recursively and then tests the result against
                    // the four interfaces in this order; the first match wins, and an object
                    // matching none leaves the content null.
                    Object iObj = findFieldByTypeName(resObj, "");
                    if (iObj instanceof NSPVI) {
                        NSPVI nObj = (NSPVI) iObj;
                        adContentWrapper = extractContentPair(nObj);
                    } else if (iObj instanceof UBVI) {
                        UBVI baseAdInfo = (UBVI) iObj;
                        adContentWrapper = extractFromListener(baseAdInfo);
                    } else if (iObj instanceof UIADI) {
                        UIADI inADObj = (UIADI) iObj;
                        adContentWrapper = extractFromUIADI(inADObj);
                    } else if (iObj instanceof RVADI) {
                        RVADI rvadi = (RVADI) iObj;
                        adContentWrapper = extractFromRVADI(rvadi);
                    }
                }
            } catch (Throwable t) {
                MobAdLogger.eNoPrint(t);
            }
        }
        // Only a non-empty content string is uploaded; the payload carries the fixed platform
        // value, the pair's content type, the caller's creativeType and the content. req_id is
        // copied only when params is non-null and contains it.
        if (adContentWrapper != null && !TextUtils.isEmpty(adContentWrapper.name)) {
            HashMap<String, Object> pairs = new HashMap<String, Object>();
            pairs.put("", AdResponse.AdPlatform.GDT.getValue());
            pairs.put("contentType", adContentWrapper.value);
            pairs.put("creativeType", creativeType);
            pairs.put("content", adContentWrapper.name);
            if (null != params && params.containsKey("req_id")) {
                pairs.put("req_id", params.get("req_id"));
            }
            AdNetworkClient.uploadContent(pairs);
        } else {
            MobAdLogger.i("");
        }
    }
}
