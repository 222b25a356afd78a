/*
 * Builds the ordered key/value parameter list sent with an ad request, covering counters, app
 * identity, location, device identifiers, screen, network and locale. Values come from
 * DeviceHelper, Android framework APIs, AdCounterStore, AppContextHolder and AdNetworkClient. Most
 * keys are always added, even when the value is null or empty; device_ua is added only on API 17
 * and up, and device_oaid and device_gd only when non-empty. getAppName and getAppVersion fall
 * back to "" when the package lookup fails.
 */
package com.mob.adsdk.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.mob.adsdk.config.AppContextHolder;
import com.mob.adsdk.network.AdNetworkClient;
import com.mob.adsdk.request.RestRequestConfig;
import com.mob.adsdk.utils.AdCounterStore;
import com.mob.adsdk.utils.MacAddressUtils;
import com.mob.adsdk.utils.MobAdLogger;
import com.mob.tools.network.KVPair;
import com.mob.tools.utils.DeviceHelper;

import java.util.ArrayList;

public final class DeviceInfoBuilder {

    /**
     * Each key is added once in a fixed order, and nothing is cached, so every call re-reads
     * counters, location and network state.
     */
    public static ArrayList<KVPair<String>> buildRequestParams(Context context, RestRequestConfig restRequestConfig) {

        DeviceHelper instance = DeviceHelper.getInstance(context);
        ArrayList<KVPair<String>> res = new ArrayList<>();

        // Counters are read at build time, so each request carries the counts as they stand at
        // that moment.
        String mob_pv_frequency = String.valueOf(AdCounterStore.getIntervalCount());
        res.add(new KVPair<>("mob_pv_frequency", mob_pv_frequency));

        String mob_impression_frequency = String.valueOf(AdCounterStore.getExposureCount());
        res.add(new KVPair<>("mob_impression_frequency", mob_impression_frequency));

        String version = "3.0";
        res.add(new KVPair<>("version", version));

        String pid = restRequestConfig.getPid();
        res.add(new KVPair<>("pid", pid));

        String req_id = restRequestConfig.getReqId();
        res.add(new KVPair<>("req_id", req_id));

        String is_mobile = "1";
        res.add(new KVPair<>("is_mobile", is_mobile));

        String app_package = context.getPackageName();
        res.add(new KVPair<>("app_package", app_package));

        String app_id = AppContextHolder.getInstance().getAppId();
        res.add(new KVPair<>("app_id", app_id));

        String app_name = getAppName(context);
        res.add(new KVPair<>("app_name", app_name));

        String app_ver = getAppVersion(context);
        res.add(new KVPair<>("app_ver", app_ver));

        Location location = instance.getLocation(0, 0, true);
        String lat;
        // A null location sends "0" for both latitude and longitude.
        if (location == null) {
            lat = "0";
        } else {
            // Double.toString gives e.g. 31.2 as "31.2".
            lat = Double.valueOf(location.getLatitude()).toString();
        }
        res.add(new KVPair<>("device_geo_lat", lat));

        String lon;
        if (location == null) {
            lon = "0";
        } else {
            lon = Double.valueOf(location.getLongitude()).toString();
        }

        res.add(new KVPair<>("device_geo_lon", lon));

        String device_imei = instance.getIMEI();
        res.add(new KVPair<>("device_imei", device_imei));

        String device_adid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        res.add(new KVPair<>("device_adid", device_adid));

        // Concatenation with "" turns the int density DPI, e.g. 440, into "440".
        String device_ppi = "" + context.getResources().getDisplayMetrics().densityDpi;
        res.add(new KVPair<>("device_ppi", device_ppi));

        String device_mac = MacAddressUtils.getMacAddress(context);
        res.add(new KVPair<>("device_mac", device_mac));

        String device_type_os = Build.VERSION.RELEASE;
        res.add(new KVPair<>("device_type_os", device_type_os));

        // The masked size bits are compared by value, so SIZE_LARGE and SIZE_XLARGE both count as
        // a tablet ("1").
        boolean isTablet = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        String device_type = isTablet ? "1" : "0";
        res.add(new KVPair<>("device_type", device_type));

        String device_brand = Build.BRAND;
        res.add(new KVPair<>("device_brand", device_brand));

        String device_model = Build.MODEL;
        res.add(new KVPair<>("device_model", device_model));

        String device_width = "" + context.getResources().getDisplayMetrics().widthPixels;
        res.add(new KVPair<>("device_width", device_width));

        String device_height = "" + context.getResources().getDisplayMetrics().heightPixels;
        res.add(new KVPair<>("device_height", device_height));

        // A null or empty IMSI is sent as "-1".
        String device_imsi = TextUtils.isEmpty(instance.getIMSI()) ? "-1" : instance.getIMSI();
        res.add(new KVPair<>("device_imsi", device_imsi));

        String device_nw;
        // Lowercasing lets "WIFI" or "4G" match; wifi maps to 1, 4g to 2, 3g to 3, 2g to 4, 5g to
        // 6, and anything else to -1.
        switch (instance.getNetworkType().toLowerCase()) {
            case "wifi":
                device_nw = "1";
                break;
            case "2g":
                device_nw = "4";
                break;
            case "3g":
                device_nw = "3";
                break;
            case "4g":
                device_nw = "2";
                break;
            case "5g":
                device_nw = "6";
                break;
            default:
                device_nw = "-1";
        }

        res.add(new KVPair<>("device_network", device_nw));

        String device_os = "Android";
        res.add(new KVPair<>("device_os", device_os));

        String device_density = "" + context.getResources().getDisplayMetrics().density;
        res.add(new KVPair<>("device_density", device_density));

        String device_ip = instance.getIPAddress();
        res.add(new KVPair<>("device_ip", device_ip));

        // getDefaultUserAgent exists from API 17, so on older systems the device_ua key is left
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String device_ua = WebSettings.getDefaultUserAgent(context);
            res.add(new KVPair<>("device_ua", device_ua));
        }
        // Any orientation other than portrait, including landscape and undefined, is sent as "1".
        String device_orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "0" : "1";
        res.add(new KVPair<>("device_orientation", device_orientation));

        String device_lan;
        device_lan = instance.getOSLanguage();
        res.add(new KVPair<>("device_lan", device_lan));

        String device_isroot = instance.isRooted() ? "1" : "0";
        res.add(new KVPair<>("device_isroot", device_isroot));

        String device_oaid = AdNetworkClient.getMoid();
        if (!TextUtils.isEmpty(device_oaid)) {
            res.add(new KVPair<>("device_oaid", device_oaid));
        }
        // A failed advertising-ID lookup is only logged, and device_gd is then simply absent.
        try {
            String device_gaid = instance.getAdvertisingID();
            if (!TextUtils.isEmpty(device_gaid)) {
                res.add(new KVPair<>("device_gd", device_gaid));
            }
        } catch (Throwable e) {
            MobAdLogger.i(e.getMessage());
        }
        return res;
    }

    /**
     * Returns "" on any exception, e.g. when the label is a literal string, labelRes is 0 and
     * getString throws.
     */
    public static String getAppName(Context ctx) {
        String verName = "";
        try {
            PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            int labelRes = packInfo.applicationInfo.labelRes;

            verName = ctx.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Returns "" only when the package lookup fails; a null versionName is returned as null.
     */
    private static String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        String appVersion = "";
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }


}
